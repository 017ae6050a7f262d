package com.talvono.browser.oversea.home.editshortcuts

/** What the add-shortcut dialog hands its confirmed address and name to. */
fun interface ShortcutAddedCallback {
    fun invoke(url: String, title: String)
}
