package com.talvono.browser.oversea.components.bottombar

import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.view.menu.MenuButton

/** Closes the bottom bar's menu if it is open (the menu stays open after a toggle entry is tapped). */
internal fun HomeActivity.closeMenu() {
    findViewById<MenuButton>(R.id.menu_button)?.menuDialog?.dismiss()
}
