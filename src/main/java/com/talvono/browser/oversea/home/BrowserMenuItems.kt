package com.talvono.browser.oversea.home

import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import menuitems.MenuItemBase

/**
 * The browser screen's menu (a HomeMenu built with isHome = false): the page's own entries
 * (bookmark, shortcut, home-screen icon, find in page, screenshot) beside the home menu's
 * toggles. The bookmark and shortcut toggles show the lookups that registerForIsBookmarkedUpdates
 * keeps for the selected tab; a tap adds, a tap on a lit one edits or removes. As HomeMenu's
 * toggle lambdas in Java (HomeEventAction, HomeFlagAction, HomeToggleAction, HomeEventSender) do,
 * each toggle sets its flag before reporting the item (HomeFlagSetter sets it before adding the
 * bookmark), so the menu shows the new state when it opens again.
 */
internal fun HomeMenu.browserMenuItems(iconPrimary: Int): List<MenuItemBase> = listOf(
    MenuToggleItem(
        label = context.getString(2131951751),
        description = context.getString(2131951962),
        icon = 2131231193,
        activeIcon = 2131231261,
        showDivider = true,
        secondaryIcon = iconPrimary,
        // The shown tab's mode, which a tab picked in the tray changes after this menu is built.
        isOn = { (context as? HomeActivity)?.browsingModeManager?.mode?.isPrivate ?: isPrivateMode },
        onEnabled = { isPrivateMode = true; onItemSelected(HomeMenu.Item.PrivateModeOn) },
        onDisabled = { isPrivateMode = false; onItemSelected(HomeMenu.Item.PrivateModeOff) }
    ),
    MenuItem(context.getString(2131952261), 2131231213, false, iconPrimary) { onItemSelected(HomeMenu.Item.Bookmarks) },
    MenuItem(context.getString(2131952267), 2131231288, false, iconPrimary) { onItemSelected(HomeMenu.Item.History) },
    MenuItem(context.getString(2131952266), 2131231259, false, iconPrimary) { onItemSelected(HomeMenu.Item.Downloads) },
    MenuToggleItem(
        label = context.getString(R.string.browser_menu_edit_bookmark),
        description = context.getString(R.string.browser_menu_add_bookmark),
        icon = R.drawable.ic_menu_bookmarks,
        activeIcon = R.drawable.ic_menu_bookmarks,
        showDivider = false,
        secondaryIcon = iconPrimary,
        isOn = { isCurrentUrlBookmarked },
        onEnabled = { isCurrentUrlBookmarked = true; onItemSelected(HomeMenu.Item.Spacer) },
        onDisabled = { onItemSelected(HomeMenu.Item.Placeholder) }
    ),
    MenuToggleItem(
        label = context.getString(R.string.browser_menu_remove_shortcut),
        description = context.getString(R.string.browser_menu_add_shortcut),
        icon = 2131231325,
        activeIcon = 2131231326,
        showDivider = false,
        secondaryIcon = iconPrimary,
        isOn = { isCurrentUrlAddedShortcut },
        onEnabled = { isCurrentUrlAddedShortcut = true; onItemSelected(HomeMenu.Item.AddShortcuts) },
        onDisabled = { isCurrentUrlAddedShortcut = false; onItemSelected(HomeMenu.Item.EditShortcuts) }
    ),
    MenuItem(context.getString(R.string.browser_menu_add_to_desktop), 2131231197, false, iconPrimary) {
        onItemSelected(HomeMenu.Item.AddToDesktop)
    },
    MenuToggleItem(
        label = context.getString(2131951754),
        description = context.getString(2131951775),
        icon = 2131231194,
        activeIcon = 2131231335,
        showDivider = true,
        secondaryIcon = iconPrimary,
        isOn = { isTextOnly },
        onEnabled = { isTextOnly = true; onItemSelected(HomeMenu.Item.TextOnlyOn) },
        onDisabled = { isTextOnly = false; onItemSelected(HomeMenu.Item.TextOnlyOff) }
    ),
    MenuToggleItem(
        label = context.getString(2131953028),
        description = context.getString(2131953031),
        icon = 2131231252,
        activeIcon = 2131231299,
        showDivider = false,
        secondaryIcon = iconPrimary,
        isOn = { isDesktopMode },
        onEnabled = { isDesktopMode = true; onItemSelected(HomeMenu.Item.DesktopModeOn) },
        onDisabled = { isDesktopMode = false; onItemSelected(HomeMenu.Item.DesktopModeOff) }
    ),
    MenuItem(context.getString(R.string.browser_menu_find_in_page), R.drawable.ic_toolbar_search, false, iconPrimary) {
        onItemSelected(HomeMenu.Item.FindInPage)
    },
    MenuItem(context.getString(2131951758), 2131231254, false, iconPrimary) { onItemSelected(HomeMenu.Item.FontSize) },
    MenuItem(context.getString(R.string.browser_menu_screenshot), R.drawable.ic_menu_screenshot, false, iconPrimary) {
        onItemSelected(HomeMenu.Item.Footer)
    },
    MenuToggleItem(
        label = context.getString(2131951782),
        description = context.getString(2131951782),
        icon = 2131231361,
        activeIcon = 2131231362,
        showDivider = false,
        secondaryIcon = iconPrimary,
        isOn = { isFirstRun },
        onEnabled = { onItemSelected(HomeMenu.Item.ThemeToggle) },
        onDisabled = { onItemSelected(HomeMenu.Item.NightMode) }
    ),
    MenuItem(context.getString(2131951764), 2131231275, false, iconPrimary) { onItemSelected(HomeMenu.Item.Header) },
    MenuItem(context.getString(2131951778), 2131231338, true, iconPrimary) { onItemSelected(HomeMenu.Item.Exit) },
)
