package menu

import com.talvono.browser.oversea.view.menu.MenuButton
import effects.MenuEffect
import popup.MenuPopup
import priority.maxByPriority

class MenuButtonEffectListener(val menuButton: MenuButton) : MenuPopup.MenuEffectListener {
    override fun onItemsChanged(items: List<MenuEffect>) {
        // Drops error effects and shows the highest-priority effect that remains.
        menuButton.setEffect(
            items
                .asSequence()
                .map { it.toEffect() }
                .filter { it !is MenuEffect.Error }
                .maxByPriority(),
        )
    }

    override fun onDismiss() {
        // Dismissing the popup clears the menu controller's state.
        menuButton.menuController.update { clear() }
    }
}
