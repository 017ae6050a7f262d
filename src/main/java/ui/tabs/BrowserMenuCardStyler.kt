/*
 * Shows a browser menu anchored to a view and, when its content view is a CardView, sets the card
 * background to the layer3 color.
 */
package ui.tabs

import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.talvono.browser.oversea.R
import mozilla.components.browser.menu.BrowserMenu

fun applyCardBackground(menu: BrowserMenu, view: View) {
    val contentView = menu.show(view).contentView
    if (contentView is CardView) {
        contentView.setCardBackgroundColor(ContextCompat.getColor(view.context, R.color.layer3))
    }
}
