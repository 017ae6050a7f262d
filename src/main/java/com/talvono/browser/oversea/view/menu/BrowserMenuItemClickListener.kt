/*
 * A stateless singleton for the (position, item) callback type, and both arguments go unused.
 */
package com.talvono.browser.oversea.view.menu

import mozilla.components.browser.menu.BrowserMenuItem

// Default listener that ignores clicks
internal object BrowserMenuItemClickListener : (Int, BrowserMenuItem) -> Unit {
    override fun invoke(position: Int, browserMenuItem: BrowserMenuItem) {

    }
}
