package extensions

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Activity helpers reached through one named holder. */
object ContextStringHelper {
    /** The activity's content view (android.R.id.content), or null before it is set. */
    @JvmStatic
    fun getRootView(activity: Activity): ViewGroup? =
        activity.window.decorView.findViewById<View>(android.R.id.content) as ViewGroup?
}
