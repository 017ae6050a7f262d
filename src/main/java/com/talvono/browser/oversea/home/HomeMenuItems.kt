package com.talvono.browser.oversea.home

import menu.MenuItem2

/**
 * HomeMenu names its items' arguments by what they mean on the home menu; the menu's item classes
 * take the same values in this order.
 */
internal fun MenuItem(
    label: String,
    icon: Int,
    showDivider: Boolean,
    secondaryIcon: Int,
    onClick: () -> Unit,
): MenuItem2 = MenuItem2(label, icon, showDivider, secondaryIcon, onClick)

/** A toggle row: [isOn] is read when the row is bound; a tap calls [onEnabled] or [onDisabled]. */
internal fun MenuToggleItem(
    label: String,
    description: String,
    icon: Int,
    activeIcon: Int,
    showDivider: Boolean,
    secondaryIcon: Int,
    isOn: () -> Boolean,
    onEnabled: () -> Unit,
    onDisabled: () -> Unit,
): menu.MenuToggleItem =
    menu.MenuToggleItem(label, description, icon, activeIcon, showDivider, secondaryIcon, isOn, onEnabled, onDisabled)
