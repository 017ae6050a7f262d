/*
 * Bridges menu-controller events to the app's menu button. Each submitted candidate list is
 * reduced to a single effect shown on the button, and a dismissal is passed on to the button's own
 * observers.
 */
package menu

import com.talvono.browser.oversea.view.menu.MenuButton
import mozilla.components.concept.menu.candidate.MenuCandidate
import mozilla.components.concept.menu.MenuController
import mozilla.components.concept.menu.ext.effects
import mozilla.components.concept.menu.ext.max
import actions.ObserverAction

class MenuButtonEffectListener(val menuButton: MenuButton) : MenuController.Observer {
    override fun onMenuListSubmit(items: List<MenuCandidate>) {
        menuButton.setEffect(
            items
                .effects()
                .max(),
        )
    }

    override fun onDismiss() {
        // Dismissing the popup tells the menu button's observers.
        menuButton.notifyObservers(ObserverAction(0))
    }
}
