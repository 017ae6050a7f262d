package menus

import android.view.View
import mozilla.components.concept.menu.MenuController
import mozilla.components.concept.menu.Orientation

/**
 * A site row that opens its menu, anchored to a view.
 */
interface SiteMenu {

    val menuController: MenuController

    fun show(anchor: View, orientation: Orientation? = null) {
        menuController.show(anchor, orientation)
    }
}
