package com.talvono.browser.oversea.base

/**
 * The channel this build was released on.
 */
enum class ReleaseChannel {
    Release,
}
