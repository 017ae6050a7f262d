/*
 * Decides after a menu item click whether the menu dialog refreshes in place or closes. It
 * refreshes only when the dialog allows staying open and the clicked action or option item asks to
 * keep it open.
 */
package com.talvono.browser.oversea.view.menu

import menuitem.ActionMenuItem
import menuitem.OptionMenuItem
import mozilla.components.browser.menu.BrowserMenuItem

internal class BrowserMenuDialogItemListener(private val dialog: BrowserMenuDialog) :
    (Int, BrowserMenuItem) -> Unit {
    override fun invoke(position: Int, browserMenuItem: BrowserMenuItem) {
        // Other item types fall through with no effect, leaving the dialog as it is.
        when (browserMenuItem) {
            is ActionMenuItem -> {
                if (dialog.canStayOpen) {
                    if (browserMenuItem.keepDialogOpen) {
                        dialog.refresh()
                    } else {
                        dialog.dismiss()
                    }
                } else {
                    dialog.dismiss()
                }
            }

            is OptionMenuItem -> {
                if (dialog.canStayOpen) {
                    if (browserMenuItem.keepDialogOpen) {
                        dialog.refresh()
                    } else {
                        dialog.dismiss()
                    }
                } else {
                    dialog.dismiss()
                }
            }
        }
    }
}
