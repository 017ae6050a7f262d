package app.views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id among root's children (as generated view bindings do); null when absent.
 */
object ChildViewFinder {
    @JvmStatic
    fun find(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
