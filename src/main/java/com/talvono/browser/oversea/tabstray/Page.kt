package com.talvono.browser.oversea.tabstray

/** The pages of the tabs tray: position 0 holds the normal tabs, position 1 the private ones. */
enum class Page {
    NormalTabs,
    PrivateTabs,
}
