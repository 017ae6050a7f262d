/*
 * Derives build flags once, when the object is first used, from DeviceInfo.channel: Debug or
 * Sandbox count as internal, and isDebugBuild always equals isInternalChannel.
 */
package app.di

import app.browser.callbacks2.DeviceInfo
import com.talvono.browser.oversea.base.ReleaseChannel

object ReleaseFlags {

    @JvmField
    val isDebugBuild: Boolean

    @JvmField
    val isInternalChannel: Boolean

    init {
        val channel: ReleaseChannel = DeviceInfo.channel
        isInternalChannel = channel === ReleaseChannel.Debug || channel === ReleaseChannel.Sandbox
        isDebugBuild = isInternalChannel
    }
}
