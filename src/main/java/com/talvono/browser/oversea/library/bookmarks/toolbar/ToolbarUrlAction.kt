/*
 * A string-to-Boolean callback that ignores its URL, hands the toolbar to kh_2.r and always
 * returns false.
 */
package com.talvono.browser.oversea.library.bookmarks.toolbar

import com.google.android.gms.internal.ads.kh_2
import mozilla.components.browser.toolbar.BrowserToolbar

internal class ToolbarUrlAction(
    private val toolbar: BrowserToolbar
) : (String) -> Boolean {

    override fun invoke(url: String): Boolean {
        kh_2.r(toolbar)
        return false
    }
}
