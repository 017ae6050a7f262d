package com.talvono.browser.oversea.library.browserdownloads

/** Gives the ids of the download rows selected at the moment it is asked. */
interface SelectionHolder {
    val selectedIds: Set<String>
}
