// Stand-in for Mozilla Android Components concept-menu MenuButton (mozilla.components.concept.menu):
// the menu button's observer of show and dismiss.
package mozilla.components.concept.menu

import mozilla.components.support.base.observer.Observable

interface MenuButton : Observable<MenuButton.Observer> {
    interface Observer {
        fun onShow() = Unit
        fun onDismiss() = Unit
    }
}
