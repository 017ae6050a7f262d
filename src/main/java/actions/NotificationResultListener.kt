package actions

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.home.notificationPermissionResult
import com.talvono.browser.oversea.utils.PermissionUtil

/**
 * Receives "post_notification_permission", which the notification prompt sends when the user
 * agrees, and asks for the notification permission; the outcome goes to the home screen's
 * permission handler. Ignored once the fragment is detached.
 */
class NotificationResultListener(
    private val fragment: HomeFragment,
    private val kind: Int,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (!fragment.isAdded) {
            return
        }
        fragment.requestPermissions(
            PermissionUtil.notificationPermissions.value,
            false,
            true,
            notificationPermissionResult(fragment),
        )
    }
}
