/*
 * Base class for download prompts shown inside a container on the activity. It records the
 * window's status and navigation bar colors at construction, and dismiss puts them back.
 * Subclasses set the two view holders and the container. Dismiss then removes those views and
 * hides the container, and makes the container's hidden siblings accessible again.
 */
package app.download.dialog

import app.ui.binding.ChooserPromptBinding
import app.ui.binding.DualContainerBinding
import app.util.WindowUtils

import android.view.View
import android.view.ViewGroup

import androidx.core.view.children
import androidx.fragment.app.FragmentActivity

abstract class DownloadPromptController(open val activity: FragmentActivity) {
    internal var primaryViewHolder: DualContainerBinding? = null
    internal var secondaryViewHolder: ChooserPromptBinding? = null
    internal var container: ViewGroup? = null

    /**
     * Read when the object is constructed, so colors changed after that are overwritten by
     * dismiss.
     */
    private val originalStatusBarColor = activity.window.statusBarColor
    private val originalNavigationBarColor = activity.window.navigationBarColor

    var onDismissCallback: () -> Unit = { }

    /**
     * Each step checks for null, so calling this before the holders or container are set still
     * restores the colors and runs the callback.
     */
    fun dismiss() {
        primaryViewHolder?.root?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }
        secondaryViewHolder?.root?.let {
            (it.parent as? ViewGroup)?.removeView(it)
        }

        val parent = (container?.parent as? ViewGroup)
        parent?.let { group ->
            // Make the hidden sibling views reachable by accessibility services again
            val hiddenChildren = group.children.filter {
                it.importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
            }
            // Siblings are set to YES, not to whatever value they held before being hidden.
            for (child in hiddenChildren) {
                child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }

        container?.visibility = View.GONE
        WindowUtils.setNavigationBarColor(activity.window, originalNavigationBarColor)
        WindowUtils.setStatusBarColor(activity.window, originalStatusBarColor)
        // Runs last, after the views are gone and the bar colors are restored.
        onDismissCallback.invoke()
    }
}
