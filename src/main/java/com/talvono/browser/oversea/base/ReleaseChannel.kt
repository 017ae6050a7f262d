package com.talvono.browser.oversea.base

/**
 * The build's release channel (DeviceInfo.channel). Written from its callers: the logging level
 * and internal flags switch on Debug, Release and Sandbox; no channel the callers name is a phone
 * build.
 */
enum class ReleaseChannel {
    Debug,
    Release,
    Sandbox;

    fun isPhone(): Boolean = false
}
