package com.talvono.browser.oversea

import android.app.ActivityManager
import android.app.SearchManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.Uri
import android.os.Looper
import android.view.View
import com.talvono.browser.oversea.AppStart.find
import com.talvono.browser.oversea.base.AppGlobals
import androidx.browser.customtabs.CustomTabsIntent
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserActivity
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserFragment
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.engine.system.SystemEngineSession
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.toolbar.BrowserToolbar
import java.time.Duration
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.createTab
import mozilla.components.feature.pwa.WebAppLauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** What other apps, the launcher and the server hand the app: links (in the mode the receiver chose), shared text, searches, pinned page shortcuts, messages. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class ExternalIntentsTest {
    /** Starts [intent] as Android does: the activity of this app it resolves to, built with it; returns what that one starts. */
    private fun start(intent: Intent): Intent {
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)!!.activityInfo
        intent.setClassName(info.packageName, info.name)
        val activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(android.app.Activity::class.java), intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(activity).nextStartedActivity
        // IntentReceiverActivity hands a link that is no custom tab on to the splash.
        return if (next?.component?.className == SplashActivity::class.java.name) start(next) else next
    }

    /** Follows an intent from another app through the splash into a new home screen, which shows a page: its URL. */
    private fun open(link: Intent): String {
        val next = start(link)
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        return home.components.core.store.state.selectedTab!!.content.url
    }

    @Test
    fun aLinkOpenedInAnotherAppOpensInANewTab() {
        AppStart.launch()
        val url = "https://www.example.org/page"
        assertEquals(url, open(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)))
        // The same link handed on again from the recent apps opens no second tab.
        val home = Robolectric.buildActivity(HomeActivity::class.java, start(Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.components.core.store.state.tabs.count { it.content.url == url })
        // A link whose app left a space in it is still the address, no search for it.
        assertEquals("$url%20two.html", open(Intent(Intent.ACTION_VIEW, Uri.parse("$url two.html")).addCategory(Intent.CATEGORY_BROWSABLE)))
    }

    @Test
    fun aLinkThatStartsTheAppStaysShownThoughTheSavedTabsComeBackAfterIt() {
        AppStart.launch()
        val url = "https://www.example.org/first"
        assertEquals(url, open(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)))
        // The start reads the saved tabs on an IO thread, which may end after the link's tab was added.
        val saved = createTab("https://www.example.org/saved")
        val store = RuntimeEnvironment.getApplication().components.core.store
        RuntimeEnvironment.getApplication().components.useCases.tabsUseCases.restore(listOf(saved), saved.id)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(url, store.state.selectedTab!!.content.url)
        assertTrue(store.state.tabs.any { it.id == saved.id })
    }

    @Test
    fun aLinkFromAnotherAppOpensInTheModeTheReceiverChoseThoughTheOpenAppIsPrivate() {
        val home = AppStart.launch()
        home.browsingModeManager.mode = BrowsingMode.Private
        val next = start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.org/other")).addCategory(Intent.CATEGORY_BROWSABLE))
        assertTrue(home.handleIntent(next))
        shadowOf(Looper.getMainLooper()).idle()
        val tab = home.components.core.store.state.selectedTab!!
        assertEquals("https://www.example.org/other", tab.content.url)
        assertFalse(tab.content.private)
    }

    @Test
    fun aCustomTabOpensInTheExternalAppBrowserWhoseBackReturnsToTheCallingApp() {
        AppStart.launch()
        val url = "https://www.example.org/custom"
        val next = start(CustomTabsIntent.Builder().build().intent.setData(Uri.parse(url)))
        assertEquals(ExternalAppBrowserActivity::class.java.name, next.component!!.className)
        val browser = Robolectric.buildActivity(ExternalAppBrowserActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = AppStart.navHost(browser)
        assertEquals(R.id.externalAppBrowserFragment, navHost.navController.currentDestination!!.id)
        val screen = navHost.childFragmentManager.primaryNavigationFragment as ExternalAppBrowserFragment
        assertTrue(screen.binding.externalAppBottomBar.isShown && !screen.binding.bottomBar.isShown)
        // Its address is shown, not edited: a tap opens no edit field that nothing would load.
        val toolbar = screen.binding.toolbarContainer.getChildAt(0) as BrowserToolbar
        toolbar.display.origin.performClick()
        assertFalse(toolbar.isEditing)
        // The page loads in a custom tab, kept apart from the browser's tabs.
        val tab = browser.components.core.store.state.customTabs.single()
        assertEquals(url, tab.content.url)
        assertEquals(url, shadowOf((tab.engineState.engineSession as SystemEngineSession).webView).lastLoadedUrl)
        assertTrue(browser.components.core.store.state.tabs.none { it.content.url == url })
        browser.onBackPressedDispatcher.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun aCustomTabsNewWindowOpensInTheBrowser() {
        AppStart.launch()
        val browser = Robolectric.buildActivity(ExternalAppBrowserActivity::class.java,
            start(CustomTabsIntent.Builder().build().intent.setData(Uri.parse("https://www.example.org/custom")))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = (browser.components.core.store.state.customTabs.single().engineState.engineSession as SystemEngineSession).webView
        // A target=_blank link tapped in the page.
        shadowOf(webView).setHitTestResult(org.robolectric.shadows.ShadowWebView.createHitTestResult(android.webkit.WebView.HitTestResult.SRC_ANCHOR_TYPE, "https://www.example.org/blank"))
        val message = android.os.Message.obtain(android.os.Handler(Looper.getMainLooper())) {}.apply { obj = webView.WebViewTransport() }
        webView.webChromeClient!!.onCreateWindow(webView, false, true, message)
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(browser).nextStartedActivity
        assertEquals("https://www.example.org/blank", opened.dataString)
        assertEquals(IntentReceiverActivity::class.java.name, browser.packageManager.resolveActivity(opened, 0)!!.activityInfo.name)
    }

    @Test
    fun aCustomTabRestoredAfterItsProcessEndedOpensItsPageAgain() {
        AppStart.launch()
        val url = "https://www.example.org/custom"
        val next = start(CustomTabsIntent.Builder().build().intent.setData(Uri.parse(url)))
        val before = Robolectric.buildActivity(ExternalAppBrowserActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val saved = android.os.Bundle()
        before.pause().stop().saveInstanceState(saved)
        // The custom tab, which is not stored, ends with the process.
        val store = before.get().components.core.store
        store.state.customTabs.forEach { store.dispatch(CustomTabListAction.RemoveCustomTabAction(it.id)) }
        val browser = Robolectric.buildActivity(ExternalAppBrowserActivity::class.java, next).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = AppStart.navHost(browser).childFragmentManager.primaryNavigationFragment as ExternalAppBrowserFragment
        val tab = browser.components.core.store.state.customTabs.single()
        assertEquals(url to tab.id, tab.content.url to screen.sessionId)
        browser.onBackPressedDispatcher.onBackPressed()
        assertTrue(browser.isFinishing)
    }

    @Test
    fun aServerShortcutOpenedTheThirdTimeIsPinnedAndItsHomeScreenShortcutOpensThePage() {
        val home = AppStart.launch()
        val url = "https://m.youtube.com/"
        val navController = AppStart.navHost(home).navController
        for (times in 1..3) {
            var shortcut = find(home.window.decorView, "YouTube")!!
            while (!shortcut.isClickable) shortcut = shortcut.parent as View
            shortcut.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            AppStart.until { AppGlobals.getSharedPreferences().getInt(url, 0) == times }
            if (times == 2) assertTrue(home.getSystemService(ShortcutManager::class.java).pinnedShortcuts.isEmpty()) // offered on the third open only
            navController.popBackStack()
            shadowOf(Looper.getMainLooper()).idle()
        }
        val pinned = home.getSystemService(ShortcutManager::class.java)
        AppStart.until { pinned.pinnedShortcuts.isNotEmpty() }
        val shortcut = pinned.pinnedShortcuts.single()
        assertEquals(url, shortcut.id)
        // The launcher starts the shortcut's intent; the launcher activity hands its link on as a VIEW intent.
        val view = start(shortcut.intent!!)
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, open(view))
    }

    @Test
    fun aMessageFromTheServerIsShownAndItsTapOpensItsLink() {
        AppStart.launch()
        val app = RuntimeEnvironment.getApplication()
        // The message arrives while the app is in the background.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(emptyList())
        val url = "https://www.example.org/news"
        Robolectric.setupService(BrowserFirebaseMessagingService::class.java).handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "m1").putExtra("gcm.n.e", "1")
                .putExtra("gcm.n.title", "News").putExtra("gcm.n.body", "Today").putExtra("gcm.n.link", url),
        )
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("News", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(url, open(shadowOf(notification.contentIntent).savedIntent))
    }

    @Test
    fun sharedTextOpensAsALinkAndAWebSearchAsASearch() {
        AppStart.launch()
        val url = "https://www.example.org/shared"
        assertEquals(url, open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "look at this: $url")))
        // Reopened from the recent apps, the share that started the app opens no second tab.
        val again = Robolectric.buildActivity(HomeActivity::class.java, start(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, url).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY))).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, again.components.core.store.state.tabs.count { it.content.url == url })
        // An e-mail address's domain is no web address: the one after it opens, or else the text is searched.
        assertEquals(url, open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "mail a@example.com or see $url")))
        // A dotted word before the link ("report.pdf") is no address where a link with its scheme follows.
        assertEquals(url, open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "report.pdf is here: $url")))
        // The sentence's stop or bracket after a link is none of it; a bracket of its own is.
        assertEquals("$url/(x)", open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "read this ($url/(x)).")))
        val mail = open(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "write to a@example.com"))
        assertTrue(mail, mail.contains("q=write"))
        val search = open(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "tide tables"))
        assertTrue(search, search.contains("tide"))
        // A bare domain searched for is an address to load.
        assertEquals("http://kotlin.org", open(Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "kotlin.org")))
    }
}
