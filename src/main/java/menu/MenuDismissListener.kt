package menu

import actions.ObserverAction
import android.content.DialogInterface
import com.talvono.browser.oversea.view.menu.MenuButton

/**
 * Set on the menu button's dialog: when the dialog closes, the button forgets it (so the next click
 * opens a new one) and its observers get the [ObserverAction] of [kind].
 */
class MenuDismissListener(private val menuButton: MenuButton, private val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        menuButton.menuDialog = null
        menuButton.notifyObservers(ObserverAction(kind))
    }
}
