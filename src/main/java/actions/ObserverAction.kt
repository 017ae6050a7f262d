package actions

import mozilla.components.concept.menu.MenuButton

/**
 * Tells one observer of the menu button what happened to its menu: kind 0 that it was dismissed,
 * kind 1 that it was shown.
 */
class ObserverAction(private val kind: Int) : (MenuButton.Observer) -> Unit {
    override fun invoke(observer: MenuButton.Observer) {
        when (kind) {
            0 -> observer.onDismiss()
            else -> observer.onShow()
        }
    }
}
