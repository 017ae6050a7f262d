/*
 * Adapts the library's menu-button observer to the app's MenuButton, forwarding show and dismiss
 * calls unchanged.
 */
package menu

import com.talvono.browser.oversea.view.menu.MenuButton
import mozilla.components.concept.menu.MenuButton.Observer as MenuDialogListener

class MenuButtonShowListener(val menuButton: MenuButton) : MenuDialogListener {
    override fun onShow() {
        menuButton.onShow()
    }

    override fun onDismiss() {
        menuButton.onDismiss()
    }
}
