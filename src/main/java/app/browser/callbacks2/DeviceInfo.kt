package app.browser.callbacks2

import app.ads2.ProductTypeUtils
import com.talvono.browser.oversea.base.ReleaseChannel

object DeviceInfo {
    @JvmField val channel = ReleaseChannel.Release
    val deviceModel = ProductTypeUtils.getProductType(null)
    /**
     * True for both keyphone and barphone; isKeyPhone matches keyphone alone.
     */
    val isKeyPhoneFamily: Boolean get() = deviceModel == "keyphone" || deviceModel == "barphone"
    val isKeyPhone: Boolean get() = deviceModel == "keyphone"
    /** The agreement screen reads this first so the device checks are set up before it picks its form. */
    val userAgreement: DeviceInfo get() = this
}
