package com.talvono.browser.oversea.browser.browsingmode

/**
 * The browsing mode of the app: normal or private tabs.
 */
enum class BrowsingMode {
    Normal,
    Private;

    val isPrivate: Boolean
        get() = this == Private

    companion object {
        fun fromBoolean(isPrivate: Boolean): BrowsingMode = if (isPrivate) Private else Normal
    }
}
