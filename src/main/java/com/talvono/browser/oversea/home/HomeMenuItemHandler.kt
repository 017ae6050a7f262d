/*
 * Turns each menu Item into its effect: navigation through MessageFactory.navigate, a settings
 * write, a browsing-mode change, a theme picker dialog, data deletion or loading a support page in
 * the browser. The class implements the (HomeMenu.Item) -> Unit function type, so an instance can
 * be passed wherever HomeMenu expects onItemSelected. Many branches also log a telemetry event
 * with page set to home, and the toggled features add a param of on or off. Items that only
 * describe layout, or that belong to the browser menu, do nothing.
 */
package com.talvono.browser.oversea.home

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.settings.SupportUtils
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataHelper
import app.dialogs.ListDialog
import dialogs.ListDialogSetup
import app.ids.BookmarkArgs
import app.ids.DeleteBrowsingDataArgs
import app.ids.SettingsArgs
import com.talvono.browser.oversea.ext.components
import ext.metrics
import com.talvono.browser.oversea.ext.settings
import app.ui.frame.MessageFactory
import androidx.navigation.ActionOnlyNavDirections
import prefs.NightModeCallback
import app.analytics.Analytics.analytics as Telemetry
import app.ads2.ToastHolder

/**
 * navController serves destination changes, and activity serves browsing mode, deletion and
 * browser loads. lifecycleOwner only supplies the coroutine scope for deletion.
 */
class HomeMenuItemHandler(
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val activity: HomeActivity,
    private val navController: NavController
) : (HomeMenu.Item) -> Unit {

    override fun invoke(item: HomeMenu.Item) {
        // The when lists every Item subtype, so any new subtype needs a branch here as well.
        when (item) {
            is HomeMenu.Item.ToggleSetting -> {
                // This only clears the metrics flag; nothing is navigated or logged.
                context.metrics.shouldShowToggleSetting = false
            }
            HomeMenu.Item.Bookmarks -> {
                // Each navigation branch passes R.id.homeFragment as destinationId along with its
                // own directions. Those are either generated args or an ActionOnlyNavDirections
                // built from a global action id.
                MessageFactory.navigate(
                    navController = navController,
                    destinationId = R.id.homeFragment,
                    directions = BookmarkArgs()
                )
                Telemetry.logEvent("click_menu_bookmarks") {
                    param("page", "home")
                }
            }
            HomeMenu.Item.History -> {
                MessageFactory.navigate(
                    navController = navController,
                    destinationId = R.id.homeFragment,
                    directions = ActionOnlyNavDirections(R.id.action_global_history)
                )
                Telemetry.logEvent("click_menu_history") {
                    param("page", "home")
                }
            }
            HomeMenu.Item.Downloads -> {
                MessageFactory.navigate(
                    navController = navController,
                    destinationId = R.id.homeFragment,
                    directions = ActionOnlyNavDirections(R.id.action_global_downloads)
                )
                Telemetry.logEvent("click_menu_downloads") {
                    param("page", "home")
                }
            }
            HomeMenu.Item.PrivateModeOn -> {
                // HomeMenu has already set its own isPrivateMode before reporting this item, and
                // this line applies the mode to the activity's manager.
                activity.browsingModeManager.mode = BrowsingMode.Private
                Telemetry.logEvent("click_menu_private_mode") {
                    param("page", "home")
                    param("param", "on")
                }
            }
            HomeMenu.Item.PrivateModeOff -> {
                activity.browsingModeManager.mode = BrowsingMode.Normal
                Telemetry.logEvent("click_menu_private_mode") {
                    param("page", "home")
                    param("param", "off")
                }
            }
            HomeMenu.Item.TextOnlyOn -> {
                // The setting is written first, so a HomeMenu built afterwards reads the new value
                // in its init. The core is switched next, then a toast is shown and the event
                // logged. The desktop-mode branches follow the same order.
                context.settings.setTextOnly(textOnly = true)
                context.components.core.toTextOnly(isTextOnly = true)
                ToastHolder.show(2131951784)
                Telemetry.logEvent("click_menu_text_only") {
                    param("page", "home")
                    param("param", "on")
                }
            }
            HomeMenu.Item.TextOnlyOff -> {
                context.settings.setTextOnly(textOnly = false)
                context.components.core.toTextOnly(isTextOnly = false)
                ToastHolder.show(2131951783)
                Telemetry.logEvent("click_menu_text_only") {
                    param("page", "home")
                    param("param", "off")
                }
            }
            HomeMenu.Item.DesktopModeOn -> {
                context.settings.setDesktopMode(desktopMode = true)
                context.components.core.toDesktopMode(isDesktopMode = true)
                ToastHolder.show(2131951762)
                Telemetry.logEvent("click_menu_desktop_mode") {
                    param("page", "home")
                    param("param", "on")
                }
            }
            HomeMenu.Item.DesktopModeOff -> {
                context.settings.setDesktopMode(desktopMode = false)
                context.components.core.toDesktopMode(isDesktopMode = false)
                ToastHolder.show(2131951760)
                Telemetry.logEvent("click_menu_desktop_mode") {
                    param("page", "home")
                    param("param", "off")
                }
            }
            // Both items open the same picker, so the home menu's theme toggle shows it whether it
            // is switched on or off.
            HomeMenu.Item.ThemeToggle,
            HomeMenu.Item.NightMode -> {
                // Maps the current theme to the picker's index: light is 0, dark is 1 and anything
                // else is 2. For example, when both checks return false, the picker opens with
                // index 2.
                val type = if (context.metrics.isLightTheme()) 0 else if (context.metrics.isDarkTheme()) 1 else 2
                val callback = NightModeCallback(context = context, listener = null)
                val listDialog: Dialog = ListDialog(context)
                // Configures the dialog with the context, that index and the callback before show
                // is called on it.
                ListDialogSetup(
                    context = context,
                    current = type,
                    callback = callback
                ).invoke(listDialog)
                listDialog.show()
                Telemetry.logEvent("click_menu_night_mode") {
                    param("page", "home")
                }
            }
            HomeMenu.Item.FontSize -> {
                MessageFactory.navigate(
                    navController = navController,
                    destinationId = R.id.homeFragment,
                    directions = ActionOnlyNavDirections(R.id.action_global_font)
                )
                Telemetry.logEvent("click_menu_font_size") {
                    param("page", "home")
                }
            }
            HomeMenu.Item.DeleteBrowsingData -> {
                // The deletion gets lifecycleOwner's lifecycleScope, so any coroutine started in
                // it is cancelled when that lifecycle is destroyed.
                DeleteBrowsingDataHelper.delete(activity, lifecycleOwner.lifecycleScope)
            }
            HomeMenu.Item.ClearHistory -> {
                MessageFactory.navigate(
                    navController = navController,
                    destinationId = R.id.homeFragment,
                    directions = DeleteBrowsingDataArgs()
                )
                Telemetry.logEvent("click_menu_clear") {
                    param("page", "home")
                }
            }
            HomeMenu.Item.Exit -> {
                // Exit logs its event first and then makes the same deletion call as
                // DeleteBrowsingData.
                Telemetry.logEvent("click_menu_exit") {
                    param("page", "home")
                }
                DeleteBrowsingDataHelper.delete(activity, lifecycleOwner.lifecycleScope)
            }
            HomeMenu.Item.Sync -> {
                // Sync and Settings navigate without logging an event.
                MessageFactory.navigate(
                    navController = navController,
                    destinationId = R.id.homeFragment,
                    directions = SettingsArgs()
                )
            }
            HomeMenu.Item.Settings -> {
                MessageFactory.navigate(
                    navController = navController,
                    destinationId = R.id.homeFragment,
                    directions = ActionOnlyNavDirections(R.id.action_global_settings)
                )
            }
            HomeMenu.Item.Help -> {
                // Help and WhatsNew differ only in the topic passed to SupportUtils.getUrl. Both
                // load the resulting URL through the activity with BrowserDirection.FromHome.
                activity.openToBrowserAndLoad(
                    SupportUtils.getUrl(context, SupportUtils.SumoTopic.HELP),
                    true,
                    BrowserDirection.FromHome
                )
            }
            HomeMenu.Item.WhatsNew -> {
                activity.openToBrowserAndLoad(
                    SupportUtils.getUrl(context, SupportUtils.SumoTopic.WHATS_NEW),
                    true,
                    BrowserDirection.FromHome
                )
            }
            // None of these items triggers any action.
            HomeMenu.Item.Header,
            HomeMenu.Item.Spacer,
            HomeMenu.Item.Divider,
            HomeMenu.Item.Title,
            HomeMenu.Item.Group,
            HomeMenu.Item.Subheader,
            HomeMenu.Item.Section,
            HomeMenu.Item.Placeholder,
            HomeMenu.Item.Footer,
            HomeMenu.Item.Filler,
            // The browser menu's own items are not in the home menu.
            HomeMenu.Item.AddShortcuts, HomeMenu.Item.EditShortcuts, HomeMenu.Item.AddToDesktop, HomeMenu.Item.FindInPage -> Unit
        }
    }
}
