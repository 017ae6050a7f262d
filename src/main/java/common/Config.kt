package common

import app.browser.callbacks2.DeviceInfo

/** Device-kind flags the ad checks read. */
object Config {
    val isBarPhone: Boolean get() = DeviceInfo.deviceModel == "barphone"
}
