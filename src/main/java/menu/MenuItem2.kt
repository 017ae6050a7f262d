package menu

import menuitems.MenuItemBase

/**
 * A basic menu item backed by a string label and a resource id for its icon.
 */
class MenuItem2(
        val title: String,

        val iconRes: Int,

        val isEnabled: Boolean,

    override val viewType: Int,

        val onClick: () -> Unit
) : MenuItemBase(title, iconRes, onClick)
