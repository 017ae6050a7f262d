package permissions

import com.talvono.browser.oversea.base.PermissionStatus
import com.talvono.browser.oversea.search.qr.QrFragment
import com.talvono.browser.oversea.search.qr.startCamera

/**
 * A permission answer's handler; selector 5 (the one its callers build, also named
 * downloads.QrCallback) belongs to the QR scanner: once the camera is allowed it starts. On a
 * denial the screen keeps its button that asks again.
 */
class PermissionResultSwitch(
    @JvmField val target: Any,
    @JvmField val selector: Int,
) : (PermissionStatus) -> Unit {
    override fun invoke(status: PermissionStatus) {
        val fragment = target as QrFragment
        if (status == PermissionStatus.ALLOW) {
            startCamera(fragment)
        }
    }
}
