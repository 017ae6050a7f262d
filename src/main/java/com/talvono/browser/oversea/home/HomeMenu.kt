/*
 * Builds the items of an overflow menu and hands them to its owner through callbacks. The home
 * screen gets a fixed set of items, and other screens get the set from browserMenuItems. All of
 * the work happens in init: the items are created, any highlight among them goes to
 * onDeferredVisualContentFound, and the list is wrapped with an empty extras map and passed to
 * onStateChanged. Only after that are the mode flags loaded from the browsing mode and settings.
 * Toggle items keep no state of their own: their isOn lambdas read this object's flags each time
 * they run, and their actions update a flag before forwarding an Item to onItemSelected.
 */
package com.talvono.browser.oversea.home

import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import kotlinx.coroutines.Job
import menu.MenuItem2
import menu.MenuHistoryList as MenuState
import menuitems.MenuItemBase
import mozilla.components.browser.menu.BrowserMenuHighlight as DeferredVisualContent
import mozilla.components.browser.menu.BrowserMenuBuilder as MenuContent
import mozilla.components.browser.menu.ext.getHighlight as findActionItem
import browsingstate.BrowsingModeManager as BrowsingModeGate
import mozilla.components.lib.state.ext.flowScoped
import app.support3.PackageChecker
import helpers.FeatureUtils as DeviceCapabilities

/**
 * Every step runs in init, so a menu with different items needs a new instance. browsingModeGate
 * and isHome are plain constructor parameters that are only read during construction.
 */
class HomeMenu(
    val context: Context,
    val lifecycleOwner: LifecycleOwner,
    browsingModeGate: BrowsingModeGate,
    isHome: Boolean,
    internal val onItemSelected: (Item) -> Unit,
    private val onStateChanged: (MenuContent) -> Unit,
    private val onDeferredVisualContentFound: (DeferredVisualContent) -> Unit
) {
    var bookmarkedJob: Job? = null
    var addShortcutsJob: Job? = null
    var isCurrentUrlBookmarked: Boolean = false
    var isCurrentUrlAddedShortcut: Boolean = false
    /** Cleared by the browser menu when the shortcut limit is reached. */
    var addShortcutsEnabled: Boolean = true
    /**
     * Written by the private-mode toggle's actions before they call onItemSelected, and loaded
     * from browsingModeGate at the end of init.
     */
    internal var isPrivateMode: Boolean = false
    /**
     * Loaded from settings at the end of init and flipped by the desktop toggle just before it
     * reports DesktopModeOn or DesktopModeOff.
     */
    internal var isDesktopMode: Boolean = false
    /**
     * Read by two toggles whose actions only report an Item, so switching either of them leaves
     * this flag as it was.
     */
    private var isSyncEnabled: Boolean = false
    internal var isTextOnly: Boolean = false
    /**
     * Gives the on state of the toggle that reports ThemeToggle when switched on and NightMode
     * when switched off; init does not load it.
     */
    internal var isFirstRun: Boolean = false
    
    /**
     * These are the values passed to onItemSelected. All but ToggleSetting are data objects,
     * single instances that a when can match directly; ToggleSetting is an ordinary class, so each
     * instance is distinct and has to be matched with is.
     */
    sealed class Item {
        data object Bookmarks : Item()
        data object History : Item()
        data object Downloads : Item()
        data object PrivateModeOff : Item()
        data object PrivateModeOn : Item()
        class ToggleSetting : Item()
        data object FontSize : Item()
        data object DeleteBrowsingData : Item()
        data object ClearHistory : Item()
        data object Exit : Item()
        data object Settings : Item()
        data object Help : Item()
        data object WhatsNew : Item()
        data object Sync : Item()
        data object NightMode : Item()
        data object ThemeToggle : Item()
        data object Spacer : Item()
        data object Divider : Item()
        data object TextOnlyOff : Item()
        data object TextOnlyOn : Item()
        data object DesktopModeOff : Item()
        data object DesktopModeOn : Item()
        data object Header : Item()
        data object Title : Item()
        data object Subheader : Item()
        data object Section : Item()
        data object Group : Item()
        data object Footer : Item()
        data object Placeholder : Item()
        data object Filler : Item()
        data object AddShortcuts : Item()
        data object EditShortcuts : Item()
        data object AddToDesktop : Item()
        data object FindInPage : Item()
    }

    init {
        val typedValue = TypedValue()
        // resolveRefs is true, so resourceId holds the resource the attribute points to. If the
        // attribute does not resolve, resourceId keeps TypedValue's default of 0, and that value
        // goes to each home item as secondaryIcon.
        context.theme.resolveAttribute(2130969959, typedValue, true)
        val iconPrimary = typedValue.resourceId

        // listOfNotNull drops the null from the conditional item below, so the home list has one
        // entry fewer when that item is not offered.
        val menuItems = if (!isHome) browserMenuItems(iconPrimary) else listOfNotNull(
            MenuToggleItem(
                label = context.getString(2131951751),
                description = context.getString(2131951962),
                icon = 2131231193,
                activeIcon = 2131231261,
                showDivider = true,
                secondaryIcon = iconPrimary,
                isOn = { isPrivateMode },
                onEnabled = { isPrivateMode = true; onItemSelected(Item.PrivateModeOn) },
                onDisabled = { isPrivateMode = false; onItemSelected(Item.PrivateModeOff) }
            ),
            MenuItem(
                label = context.getString(2131952261),
                icon = 2131231213,
                showDivider = false,
                secondaryIcon = iconPrimary
            ) { onItemSelected(Item.Bookmarks) },
            MenuItem(
                label = context.getString(2131952267),
                icon = 2131231288,
                showDivider = false,
                secondaryIcon = iconPrimary
            ) { onItemSelected(Item.History) },
            MenuItem(
                label = context.getString(2131952266),
                icon = 2131231259,
                showDivider = false,
                secondaryIcon = iconPrimary
            ) { onItemSelected(Item.Downloads) },
            MenuToggleItem(
                label = context.getString(2131951754),
                description = context.getString(2131951775),
                icon = 2131231194,
                activeIcon = 2131231335,
                showDivider = true,
                secondaryIcon = iconPrimary,
                isOn = { isTextOnly },
                onEnabled = { isTextOnly = true; onItemSelected(Item.TextOnlyOn) },
                onDisabled = { isTextOnly = false; onItemSelected(Item.TextOnlyOff) }
            ),
            MenuToggleItem(
                label = context.getString(2131953028),
                description = context.getString(2131953031),
                icon = 2131231252,
                activeIcon = 2131231299,
                showDivider = false,
                secondaryIcon = iconPrimary,
                isOn = { isDesktopMode },
                onEnabled = { isDesktopMode = true; onItemSelected(Item.DesktopModeOn) },
                onDisabled = { isDesktopMode = false; onItemSelected(Item.DesktopModeOff) }
            ),
            MenuToggleItem(
                label = context.getString(2131951771),
                description = context.getString(2131951771),
                icon = 2131231325,
                activeIcon = 2131231326,
                showDivider = false,
                secondaryIcon = iconPrimary,
                isOn = { isSyncEnabled },
                onEnabled = { onItemSelected(Item.Sync) },
                onDisabled = { onItemSelected(Item.Sync) }
            ),
            MenuItem(
                label = context.getString(2131951758),
                icon = 2131231254,
                showDivider = false,
                secondaryIcon = iconPrimary
            ) {
                onItemSelected(Item.FontSize)
            },
            // Only offered when the device check fails and the package check passes
            if (!DeviceCapabilities.isLimited(context) && PackageChecker.isAvailable(context)) {
                MenuItem(
                    label = context.getString(2131951753),
                    icon = 2131231197,
                    showDivider = true,
                    secondaryIcon = iconPrimary
                ) { onItemSelected(Item.WhatsNew) }
            } else {
                null
            },
            MenuToggleItem(
                label = context.getString(2131951782),
                description = context.getString(2131951782),
                icon = 2131231361,
                activeIcon = 2131231362,
                showDivider = false,
                secondaryIcon = iconPrimary,
                isOn = { isFirstRun },
                onEnabled = { onItemSelected(Item.ThemeToggle) },
                onDisabled = { onItemSelected(Item.NightMode) }
            ),
            MenuItem(
                label = context.getString(2131951763),
                icon = 2131231272,
                showDivider = true,
                secondaryIcon = iconPrimary
            ) { onItemSelected(Item.Settings) },
            MenuToggleItem(
                label = context.getString(2131951759),
                description = context.getString(2131951759),
                icon = 2131231257,
                activeIcon = 2131231258,
                showDivider = false,
                secondaryIcon = iconPrimary,
                isOn = { isSyncEnabled },
                onEnabled = { onItemSelected(Item.Title) },
                onDisabled = { onItemSelected(Item.Subheader) }
            ),
            MenuItem(
                label = context.getString(2131951764),
                icon = 2131231275,
                showDivider = false,
                secondaryIcon = iconPrimary
            ) { onItemSelected(Item.ClearHistory) },
            MenuItem(
                label = context.getString(2131951778),
                icon = 2131231338,
                showDivider = true,
                secondaryIcon = iconPrimary
            ) { onItemSelected(Item.Exit) },
            MenuItem(
                label = context.getString(2131951772),
                icon = 2131231330,
                showDivider = false,
                secondaryIcon = iconPrimary
            ) { onItemSelected(Item.Help) }
        )

        // While we're here, check if any of our menu items contain deferred visual elements.
        menuItems.findActionItem()?.also { onDeferredVisualContentFound(it) }

        // No extras are produced here, so the state always carries an empty map.
        val extras = mapOf<String, Any>()

        // This runs once, and before the flags below are loaded. Anything the callback evaluates
        // at once through isOn sees false. Later reads see the loaded values, because each lambda
        // reads the field at call time.
        onStateChanged(
            MenuState(menuItems, extras)
        )

        // Loading the flags after the items exist is enough, since each toggle captures this
        // object rather than a copy of the value.
        isPrivateMode = browsingModeGate.mode.isPrivate
        isTextOnly = context.settings.isTextOnly
        isDesktopMode = context.settings.isDesktopMode

        // Only the browser's menu looks up whether its page is bookmarked or a shortcut.
        if (!isHome) {
            registerForIsBookmarkedUpdates()
        }
    }

    /**
     * flowScoped ties collection of the components store's state to lifecycleOwner, so it stops
     * with that owner's lifecycle.
     */
    private fun registerForIsBookmarkedUpdates() {
        // Inside the lambda, this is the coroutine scope and it is the state flow. Both go to the
        // two-argument registerForIsBookmarkedUpdates, which is a different function from this
        // one.
        context.components.core.store.flowScoped(lifecycleOwner) { registerForIsBookmarkedUpdates(this, it) }
    }
}
