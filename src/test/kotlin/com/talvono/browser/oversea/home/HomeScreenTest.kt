package com.talvono.browser.oversea.home

import app.settings.WallpaperDialogFragment
import android.Manifest
import android.app.NotificationManager
import android.app.role.RoleManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppViewModels
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.settings.ChooseBean
import com.talvono.browser.oversea.settings.WallpaperEntity
import helpers.getSavedWallpaper
import com.talvono.browser.oversea.tabstray.TabsTrayFragment
import java.time.Duration
import mozilla.components.browser.state.action.TabListAction
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.action.EngineAction
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.state.ContentState
import mozilla.components.browser.state.state.TabSessionState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The home screen's own jobs: the game button, the bottom bar's search, the AI guide, the default-browser offer, the wallpaper offer (free and locked), the notification offer, the tab counter, a promotion, undoing a closed tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class HomeScreenTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A home made while the phone is landscape gets the landscape spacing (no margin above the search bar), as one turned to it does. */
    @Test
    @Config(qualifiers = "en-rUS-w891dp-h411dp-land")
    fun aHomeMadeInLandscapeHasTheLandscapeSpacing() {
        val home = AppStart.launch()
        assertEquals(0, (AppStart.homeFragment(home).binding!!.searchView.layoutParams as android.view.ViewGroup.MarginLayoutParams).topMargin)
    }

    @Test
    fun gameButtonOpensTheConfiguredGame() {
        val home = AppStart.launch()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.ivGame.performClick()
        idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertEquals("https://games.example/", home.components.core.store.state.selectedTab!!.content.url)
    }

    @Test
    fun theBottomBarsSearchOpensTheSearchDialog() {
        val home = AppStart.launch()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.toolbarIcon.performClick()
        idle()
        assertEquals(R.id.browserSearchDialogFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }

    @Test
    fun aiGuideShowsOnTheFirstHomeOnlyAndGoesAfterTenSeconds() {
        // A first run: the guide waits under the agreement until it is accepted.
        val home = AppStart.launch(firstRun = true)
        ShadowDialog.getLatestDialog().window!!.decorView.findViewById<View>(R.id.extra).performClick()
        idle()
        val guide = AppStart.homeFragment(home).binding!!.aiGuideView
        assertEquals(View.VISIBLE, guide.visibility)
        assertTrue(AppStart.findShown(guide, home.getString(R.string.ai_guide_text)) != null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(View.GONE, guide.visibility)
        // The next start shows it no more.
        assertEquals(View.GONE, AppStart.homeFragment(AppStart.launch()).binding!!.aiGuideView.visibility)
    }

    @Test
    fun theFirstHomeOffersToBecomeTheDefaultBrowserOnce() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager::class.java)).addAvailableRole(RoleManager.ROLE_BROWSER)
        val home = AppStart.launch()
        val offer = ShadowDialog.getLatestDialog()
        val root = offer.window!!.decorView
        assertNotEquals(null, AppStart.find(root, home.getString(R.string.set_default_browser_from_search_success_dialog_title)))
        var positive = AppStart.find(root, home.getString(R.string.common_dialog_positive))!!
        while (!positive.isClickable) positive = positive.parent as View
        positive.performClick()
        idle()
        // The system's question for the browser role, which answers a start for a result only.
        val next = shadowOf(home).nextStartedActivityForResult
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, next.intent.action)
        assertTrue(next.requestCode >= 0)
        // A later start makes no offer: the wallpaper picker comes instead.
        AppStart.launch()
        assertNotEquals(offer, ShadowDialog.getLatestDialog())
        assertEquals(null, AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.set_default_browser_from_search_success_dialog_title)))
    }

    @Test
    fun theDefaultBrowserIsNotOfferedToBecomeIt() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(RoleManager::class.java)).apply {
            addAvailableRole(RoleManager.ROLE_BROWSER)
            addHeldRole(RoleManager.ROLE_BROWSER)
        }
        val home = AppStart.launch()
        val title = home.getString(R.string.set_default_browser_from_search_success_dialog_title)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && AppStart.find(it.window!!.decorView, title) != null })
    }

    @Test
    fun withNotificationsOffALaterHomeOffersToTurnThemOnAndAsksForThePermission() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        AppStart.launch() // the default-browser offer
        AppStart.launch() // the wallpaper offer
        val home = AppStart.launch()
        val prompt = AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("PostNotificationsPermissionDialogFragment")!!
        AppStart.find(prompt.requireView(), home.getString(R.string.notification_prompt_allow))!!.performClick()
        idle()
        // The offer said why: the system asks at once, with no second question before it.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(home).lastRequestedPermission.requestedPermissions.toList())
    }

    /** The wallpaper picker the next home offers, its first wallpaper that passes [pick] chosen: its views (close, list, button). */
    private fun chooseInPicker(home: com.talvono.browser.oversea.HomeActivity, pick: (WallpaperEntity) -> Boolean): android.view.ViewGroup {
        val picker = AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("WallpaperDialogFragment") as WallpaperDialogFragment
        val root = picker.dialog!!.window!!.decorView
        fun layOut() = root.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        val views = picker.requireView() as android.view.ViewGroup
        val list = views.getChildAt(1) as androidx.recyclerview.widget.RecyclerView
        val index = picker.adapter.items.indexOfFirst { pick((it as ChooseBean).data as WallpaperEntity) }
        layOut()
        list.scrollToPosition(index)
        layOut()
        list.findViewHolderForAdapterPosition(index)!!.itemView.performClick()
        return views
    }

    /** The next home offers a wallpaper: one applied there shows on the home at once and the button says so; its close button closes it. */
    @Test
    fun theNextHomeOffersAWallpaperThatShowsAtOnce() {
        AppStart.launch()
        val home = AppStart.launch()
        val shown = AppStart.homeFragment(home).binding!!.ivWallpaper
        AppStart.until { shown.drawable != null }
        val before = shown.drawable
        val views = chooseInPicker(home) { it.isFree && it.id != home.getSavedWallpaper()!!.id }
        val apply = views.getChildAt(2) as android.view.ViewGroup
        apply.performClick()
        assertEquals(home.getString(R.string.wallpaper_current), (apply.getChildAt(1) as android.widget.TextView).text.toString())
        AppStart.until { shown.drawable !== before }
        views.getChildAt(0).performClick()
        idle()
        assertEquals(null, AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("WallpaperDialogFragment"))
    }

    /** A locked wallpaper asks for a rewarded ad; with no ad unit configured the picker closes and says so. */
    @Test
    fun aLockedWallpaperInThePickerSaysNoAdIsAvailable() {
        AppStart.launch()
        val home = AppStart.launch()
        chooseInPicker(home) { !it.isFree }.getChildAt(2).performClick()
        idle()
        assertEquals(home.getString(R.string.action_click_listener2_toast_2), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals(null, AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("WallpaperDialogFragment"))
    }

    @Test
    fun tabCounterCountsTheTabsOfTheCurrentMode() {
        val home = AppStart.launch()
        val store = home.components.core.store
        store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "a", content = ContentState("https://example.com/a"))))
        store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "b", content = ContentState("https://example.com/b"))))
        store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "p", content = ContentState("https://example.com/p", private = true))))
        idle()
        assertEquals("2", AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.text.toString())
    }

    /** The startup config's promotion (BaseAppViewModel posts its first of type 1) floats over the home; a tap opens it. */
    @Test
    fun aPromotionFloatsOverTheHomeAndOpensItsLink() {
        val home = AppStart.launch()
        val promotion = AppStart.homeFragment(home).binding!!.promotionView
        AppViewModels.get().promotionLiveData.value = StartupConfigResponse.Promotion("p1", "Offer", "https://offer.example/", "", 1)
        idle()
        assertEquals(View.VISIBLE, promotion.visibility)
        promotion.binding.image.performClick()
        idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertEquals("https://offer.example/", home.components.core.store.state.selectedTab!!.content.url)
    }

    /** A tab closed in the tray is dropped by the home, which offers to undo it. */
    @Test
    fun theHomeUndoesATabClosedInTheTray() {
        val home = AppStart.launch()
        home.components.core.store.dispatch(TabListAction.AddTabAction(TabSessionState(id = "a", content = ContentState("https://example.com/a"))))
        home.components.core.store.dispatch(EngineAction.CreateEngineSessionAction("a")) // the tab was shown
        idle()
        AppStart.homeFragment(home).binding!!.bottomBar.binding.tabCounter.performClick()
        idle()
        val tray = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<TabsTrayFragment>().single().dialog!!.window!!.decorView
        tray.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        tray.layout(0, 0, 1080, 1920)
        idle()
        tray.findViewById<View>(R.id.tray_tab_close).performClick()
        idle()
        assertEquals(0, home.components.core.store.state.tabs.size)
        AppStart.find(home.window.decorView, home.getString(R.string.snackbar_deleted_undo))!!.performClick()
        AppStart.until { home.components.core.store.state.tabs.map { it.id } == listOf("a") }
        // Open again, it is no longer among the recently closed tabs.
        assertEquals(emptyList<String>(), home.components.core.store.state.closedTabs.map { it.id })
        // Shown again, it gets a live page (the one it had was closed with the tab).
        home.components.core.store.dispatch(EngineAction.CreateEngineSessionAction("a"))
        idle()
        val page = (home.components.core.store.state.tabs.single().engineState.engineSession as SystemEngineSession).webView
        assertTrue(!shadowOf(page).wasDestroyCalled() && shadowOf(page).lastLoadedUrl == "https://example.com/a")
    }
}
