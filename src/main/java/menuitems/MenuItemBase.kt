package menuitems

import android.view.View
import app.ui.binding.IconTextBinding2
import com.talvono.browser.oversea.R
import mozilla.components.browser.menu.BrowserMenu
import mozilla.components.browser.menu.BrowserMenuItem

/**
 * Base of the menu's items: a label and an icon that run [onClick] when tapped. The menu dialog's
 * grid binds the items itself; in a [BrowserMenu] list an item binds its icon_text row and closes
 * the menu after its click.
 */
abstract class MenuItemBase(
    private val label: String,
    private val imageResource: Int,
    private val onClick: () -> Unit,
) : BrowserMenuItem {
    /** The kind of row the item is, for adapters that tell rows apart. */
    abstract val viewType: Int

    override val visible: () -> Boolean = { true }

    override fun getLayoutResource() = R.layout.icon_text

    override fun bind(menu: BrowserMenu, view: View) {
        val binding = IconTextBinding2.bind(view)
        binding.iconView.setImageResource(imageResource)
        binding.labelText.text = label
        view.setOnClickListener {
            onClick()
            menu.dismiss()
        }
    }
}
