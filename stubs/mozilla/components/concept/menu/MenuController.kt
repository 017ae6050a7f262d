// Stand-in for Mozilla Android Components concept-menu MenuController (mozilla.components.concept.menu):
// a controller that shows a menu of candidates from an anchor view and tells its observers.
package mozilla.components.concept.menu

import android.view.View
import android.widget.PopupWindow
import mozilla.components.concept.menu.candidate.MenuCandidate
import mozilla.components.support.base.observer.Observable

interface MenuController : Observable<MenuController.Observer> {
    fun show(anchor: View, orientation: Orientation? = null, autoDismiss: Boolean = true): PopupWindow

    fun dismiss()

    fun submitList(list: List<MenuCandidate>)

    interface Observer {
        fun onMenuListSubmit(list: List<MenuCandidate>) = Unit
        fun onDismiss() = Unit
    }
}
