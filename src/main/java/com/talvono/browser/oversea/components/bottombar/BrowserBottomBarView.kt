/*
 * Binds a browser bottom bar to one session. At construction it builds the menu machinery, tints
 * the menu button and starts three lifecycle-scoped store observers that keep the tab count and
 * the back and forward enabled state current. The bar's and menu dialog's callbacks then go to the
 * toolbar interactor, session use cases, navigation, sharing and analytics event logging.
 * Registering itself as the bar's listener is the last step of init, after the observers are set
 * up.
 */
package com.talvono.browser.oversea.components.bottombar

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import mozilla.components.browser.state.selector.findTabOrCustomTab
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.getNormalOrPrivateTabs
import app.bundle.BundleBuilder
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.home.HomeMenu
import com.talvono.browser.oversea.view.BottomBar
import com.talvono.browser.oversea.view.setBackEnabled
import com.talvono.browser.oversea.view.setForwardEnabled
import com.talvono.browser.oversea.view.setTabCount
import com.talvono.browser.oversea.view.menu.MenuButton
import com.talvono.browser.oversea.view.menu.MenuDialog
import com.talvono.browser.oversea.ext.components
import ext.share
import com.google.firebase.Firebase as FirebaseProvider
import com.google.firebase.analytics.analytics
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import menu.ToolbarMenu
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.prompt.ShareData
import mozilla.components.lib.state.ext.flowScoped
import navigation.navigateTo
import toolbar.BrowserToolbarInteractor
import app.analytics.Analytics.analytics

class BrowserBottomBarView(
    private val context: Context,
    lifecycleOwner: LifecycleOwner,
    activity: HomeActivity,
    private val navController: NavController,
    private val browserStore: BrowserStore,
    private val interactor: BrowserToolbarInteractor,
    private val sessionId: String,
    private val bottomBar: BottomBar,
    onFindInPage: (() -> Unit)?
) : BottomBar.BottomBarListener, MenuDialog.Listener {

    init {
        // The menu button is held weakly, so each use goes through get() and is skipped once the
        // reference has been cleared.
        val container: WeakReference<MenuButton> = WeakReference(bottomBar.menuButton)
        val browserMenuBuilder = BrowserMenuBuilder(
            context,
            lifecycleOwner,
            activity,
            navController,
            sessionId,
            container,
            this,
            onFindInPage,
        )
        // The home menu is assigned after the builder exists because its callbacks are bound
        // references to that builder's methods.
        browserMenuBuilder.homeMenu = HomeMenu(
            context,
            lifecycleOwner,
            activity.menuProvider(),
            false,
            browserMenuBuilder::onItemTapped,
            browserMenuBuilder::onTrackingProtectionIconClicked,
            browserMenuBuilder::onSecurityIconClicked,
        )
        container.get()?.setHome(false)
        container.get()?.setOnMenuClickListener(this)
        container.get()?.let { button ->
            val value = TypedValue()
            // The theme attribute resolves to a resource id, and that colour becomes the button's
            // tint; passing true follows references so resourceId names the final colour resource.
            context.theme.resolveAttribute(R.attr.colorControlNormal, value, true)
            button.setColorFilter(ContextCompat.getColor(context, value.resourceId))
        }
        // Collection is tied to lifecycleOwner, and distinctUntilChanged skips store updates that
        // leave the mode's tab count unchanged (a mode switch sets the count from HomeActivity).
        context.components.core.store.flowScoped(lifecycleOwner) { flow ->
            flow.map { state -> activity.browsingModeManager.mode.let { it to state.getNormalOrPrivateTabs(it.isPrivate).size } }
                .distinctUntilChanged()
                .collect { (_, count) -> bottomBar.setTabCount(count) }
        }
        // If the session can't be found the flag is false, so back and forward stay disabled; each
        // flag reaches the bar only when its value changes.
        context.components.core.store.flowScoped(lifecycleOwner) { flow ->
            flow.map { state -> state.findTabOrCustomTab(sessionId)?.content?.canGoBack ?: false }
                .distinctUntilChanged()
                .collect { canGoBack -> bottomBar.setBackEnabled(canGoBack) }
        }
        context.components.core.store.flowScoped(lifecycleOwner) { flow ->
            flow.map { state -> state.findTabOrCustomTab(sessionId)?.content?.canGoForward ?: false }
                .distinctUntilChanged()
                .collect { canGoForward -> bottomBar.setForwardEnabled(canGoForward) }
        }
        // Set after the menu and observers are in place, so clicks arrive only once that setup has
        // finished.
        bottomBar.listener = this
    }

    override fun onBackClick(view: View) {
        interactor.onMenuItemTapped(ToolbarMenu.SuggestionItem(false))
    }

    override fun onForwardClick(view: View) {
        // The forward button, enabled while the tab can go forward, goes forward in that tab.
        context.components.useCases.sessionUseCases.goForward(sessionId)
    }

    override fun onHomeClick(view: View) {
        interactor.onCenterButtonClicked()
    }

    override fun onTabsClick(view: View) {
        interactor.controller.onTabCounterClicked()
        // The event is tagged with page "browser" to mark which screen the tab counter was tapped
        // from.
        val bundle = BundleBuilder().apply {
            putString("page", "browser")
        }.bundle
        FirebaseProvider.analytics.logEvent("click_bottombar_multi_window", bundle)
    }

    override fun onMenuClick(view: View) {
        interactor.onMenuItemTapped(ToolbarMenu.MenuItem(false))
    }

    override fun onShow() {
        // launchSingleTop keeps repeated taps from stacking another settings screen on top of an
        // existing one.
        navController.navigateTo(R.id.settingsFragment) {
            launchSingleTop = true
        }
        val bundle = BundleBuilder().apply {
            putString("page", "browser")
        }.bundle
        FirebaseProvider.analytics.logEvent("click_menu_settings", bundle)
    }

    /**
     * Shares the session's title and url, both read from findTabOrCustomTab, so each is null when
     * the session no longer exists.
     */
    override fun onDismiss() {
        context.share(
            data = listOf(
                ShareData(
                    title = browserStore.state.findTabOrCustomTab(sessionId)?.content?.title,
                    // Prefer the reader view url while reader mode is active
                    url = browserStore.state.findTabOrCustomTab(sessionId)?.run {
                        id?.run {
                            // Reader state is looked up among regular tabs only; for a custom tab,
                            // findTab returns null and the tab's own content url is used.
                            browserStore.state.findTab(this)?.readerState.run {
                                if (this?.active == true) this.activeUrl else content.url
                            }
                        }
                    }
                )
            )
        )
        // Records the share through the analytics helper's session name rather than through a
        // logged Firebase event.
        analytics.setSessionName("click_menu_share")
    }

}
