package watchers

import androidx.lifecycle.Observer
import app.settings.InfoDialogFragment
import app.settings.WallpaperDialogFragment
import com.talvono.browser.oversea.home.HomeFragment
import dialogs.DefaultBrowserDialog

/**
 * Watches the prompt events of PromptManager for the home screen ([kind] 7, [target] the
 * HomeFragment) and shows the prompt an event names: the default-browser offer, the wallpaper
 * dialog or the notification-permission dialog. Other events, or a detached fragment, show
 * nothing.
 */
class PromptStateCallback(private val target: Any, private val kind: Int) : Observer<String> {
    override fun onChanged(value: String) {
        val fragment = target as HomeFragment
        if (!fragment.isAdded) return
        when (value) {
            "set_default_browser_home" -> DefaultBrowserDialog(fragment.requireActivity()).show()
            "show_wallpaper_dialog" ->
                WallpaperDialogFragment().show(fragment.childFragmentManager, "WallpaperDialogFragment")
            "show_post_notifications_p_dialog" ->
                InfoDialogFragment().show(fragment.childFragmentManager, "PostNotificationsPermissionDialogFragment")
        }
    }
}
