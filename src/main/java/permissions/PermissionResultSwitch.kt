package permissions

import android.view.View
import com.talvono.browser.oversea.base.PermissionStatus
import com.talvono.browser.oversea.home.openPermissionSettings
import com.talvono.browser.oversea.search.qr.QrFragment
import com.talvono.browser.oversea.search.qr.startCamera

/**
 * A permission answer's handler; selector 5 (the one its callers build, also named
 * downloads.QrCallback) belongs to the QR scanner: once the camera is allowed its button that asks
 * for it goes and the camera starts. On a denial the screen keeps that button; once Android no
 * longer asks, the app's page in the system settings opens, where the camera can still be allowed
 * (as the home's location answer does).
 */
class PermissionResultSwitch(
    @JvmField val target: Any,
    @JvmField val selector: Int,
) : (PermissionStatus) -> Unit {
    override fun invoke(status: PermissionStatus) {
        val fragment = target as QrFragment
        if (status == PermissionStatus.ALLOW) {
            fragment.binding.actionButton.visibility = View.GONE
            startCamera(fragment)
        } else if (status == PermissionStatus.REJECT_AND_DO_NOT_ASK_AGAIN) {
            openPermissionSettings(fragment.requireActivity())
        }
    }
}
