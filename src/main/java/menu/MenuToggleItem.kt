package menu

import menuitems.MenuItemBase

/**
 * A select-able menu item backed by a string label and a resource id for its icon.
 */
class MenuToggleItem(
        val title: String,
        val subtitle: String,
        val iconRes: Int,

        val unselectedIconRes: Int,

        val isChecked: Boolean,
        override val viewType: Int,

        val isSelected: () -> Boolean,
        val onClick: () -> Unit,

        val onLongClick: () -> Unit
) : MenuItemBase(title, iconRes, onClick)
