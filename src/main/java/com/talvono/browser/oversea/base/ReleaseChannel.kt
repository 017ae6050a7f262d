package com.talvono.browser.oversea.base

/**
 * The build's release channel, as DeviceInfo.channel reports it. ReleaseFlags counts Debug and
 * Sandbox as internal; only Release turns HTTP logging off.
 */
enum class ReleaseChannel {
    Debug,
    Sandbox,
    Release,
}
