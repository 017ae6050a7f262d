/*
 * Robolectric tests for the path from the home search bar through the search dialog to a loaded
 * tab. The first test opens the dialog with a raw touch and submits several typed addresses,
 * checking the exact URL each one loads. The second picks an engine from the popup that the engine
 * icon opens, then searches with it. The third makes the startup config unavailable through a
 * local server returning 500 and reruns the store's init, so the built-in engines must serve the
 * search. Tests that change the app-wide search engine, AppGlobals or shared preferences put them
 * back in finally blocks.
 */
package com.talvono.browser.oversea.search

import com.talvono.browser.oversea.AppStart
import android.os.Looper
import android.view.MotionEvent
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.components
import java.time.Duration
import localserver.LocalServer
import localserver.LocalServers
import localserver.StartupConfigService
import mozilla.components.browser.state.action.InitAction
import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.selector.selectedTab
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import mozilla.components.browser.state.state.searchEngines
import mozilla.components.browser.state.state.selectedOrDefaultSearchEngine
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on the home search bar opens the search dialog; the go key loads what is typed in a new tab, with the engine picked from its icon's list. */
@RunWith(RobolectricTestRunner::class)
class SearchDialogTest {
    @Test
    fun searchBarTapOpensTheDialogAndTheGoKeyLoadsTheTypedAddress() {
        val home = AppStart.launch()
        val host = AppStart.navHost(home)
        // A tap on the home search bar, at its corner away from the hint's words.
        val bar = AppStart.homeFragment(home).binding!!.searchView.binding.root
        // A down then an up at (4, 4), both at time 0 and with no meta state, reach the bar's root
        // as a tap without going through the hint view.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 4f, 4f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        // The tap alone must have navigated to the dialog destination.
        assertEquals(R.id.browserSearchDialogFragment, host.navController.currentDestination!!.id)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
        dialog.binding!!.searchView.binding.searchEditText.setText("example.com")
        shadowOf(Looper.getMainLooper()).idle()
        // After idling, the typed text must have reached the dialog store's query.
        assertEquals("example.com", dialog.mStore.state.query)
        assertTrue(dialog.dialog!!.isShowing)
        dialog.binding!!.searchView.submit() // the go key: a new tab loads the address, the dialog goes
        // Advances the looper clock by 500 ms, so tasks posted with a delay up to then, as well as
        // queued ones, run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("http://example.com", home.components.core.store.state.selectedTab!!.content.url)
        // The dialog counts as gone if it is either released or no longer showing.
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
        // A pasted address with spaces around it, a host (in any case) with a port, a data: address and an
        // address carrying another in its query open too.
        for ((typed, loaded) in listOf("  Localhost:8080 " to "http://Localhost:8080", "data:text/html,hello" to "data:text/html,hello",
            "example.com/r?u=https://x.org" to "http://example.com/r?u=https://x.org")) {
            // Each round starts again from home, because the previous submit left the browser
            // fragment current.
            host.navController.popBackStack(R.id.homeFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
            AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val again = host.childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
            again.binding!!.searchView.binding.searchEditText.setText(typed)
            shadowOf(Looper.getMainLooper()).idle()
            again.binding!!.searchView.submit()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            assertEquals(loaded, home.components.core.store.state.selectedTab!!.content.url)
        }
    }

    @Test
    fun theEngineIconsListPicksTheEngineTheNextSearchUses() {
        val home = AppStart.launch()
        val store = home.components.core.store
        // The engine selected before the test is put back in finally, even if an assertion fails.
        val before = store.state.search.selectedOrDefaultSearchEngine!!
        try {
            AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
            dialog.binding!!.searchView.binding.engineIcon.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The popup's content is measured and laid out so that its RecyclerView builds rows;
            // only rows that fit in 1920 px exist as children.
            val list = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                layout(0, 0, 1080, measuredHeight)
            }.findViewById<RecyclerView>(R.id.recycler_view)
            val rows = (0 until list.childCount).map { list.getChildAt(it) }
            // Every engine must have a row, in the store's order, with its name in center_text.
            assertEquals(store.state.search.searchEngines.map { it.name }, rows.map { it.findViewById<TextView>(R.id.center_text).text.toString() })
            // single() fails if no row, or more than one, is named Bing.
            rows.single { it.findViewById<TextView>(R.id.center_text).text == "Bing" }.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals("bing", store.state.search.selectedOrDefaultSearchEngine!!.id)
            dialog.binding!!.searchView.binding.searchEditText.setText("kotlin flows")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.binding!!.searchView.submit()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Worked example: "kotlin flows" goes into Bing's query with its space encoded as %20.
            assertEquals("https://www.bing.com/search?q=kotlin%20flows", store.state.selectedTab!!.content.url)
        } finally {
            store.dispatch(SearchAction.SelectSearchEngineAction(before.id, before.name))
        }
    }

    /** With no startup config (its server down, none kept), the built-in engines search. */
    @Test
    fun withoutTheStartupConfigTheBuiltInEngineSearches() {
        // Requests to the startup config host now get a 500 response.
        val server = LocalServers.start()
        server.register(StartupConfigService.HOST) { LocalServer.Response(500, "text/plain", "down") }
        // The config kept from earlier tests, put back for the tests after this one.
        val (kept, keptText) = AppGlobals.baseAppViewModel.startupConfig to AppGlobals.getSharedPreferences().getString("key_startup_config", null)
        try {
            // commit() writes synchronously, so the key is gone before InitAction runs.
            AppGlobals.getSharedPreferences().edit().remove("key_startup_config").commit()
            // The app was made before this line, with an earlier test's config still held: its
            // store's start (InitAction) runs again without one, from no engines.
            AppGlobals.baseAppViewModel.startupConfig = null
            val store = RuntimeEnvironment.getApplication().components.core.store
            // The store's engines are emptied first, so the engines that exist afterwards can only
            // come from the init below.
            store.dispatch(SearchAction.SetSearchEnginesAction(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), null, null, emptyList()))
            store.dispatch(InitAction)
            val home = AppStart.launch()
            AppStart.until { store.state.search.customSearchEngines.isNotEmpty() }
            AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
            dialog.binding!!.searchView.binding.searchEditText.setText("kotlin flows")
            shadowOf(Looper.getMainLooper()).idle()
            dialog.binding!!.searchView.submit()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The built-in fallback searches Google, with the space encoded as %20.
            assertEquals("https://www.google.com/search?q=kotlin%20flows", store.state.selectedTab!!.content.url)
        } finally {
            // The stub config is registered again from a path relative to the working directory.
            StartupConfigService.register(server, java.io.File("stubs/localserver/startup-config.json"))
            AppGlobals.baseAppViewModel.startupConfig = kept
            // If no text was stored before, putString with null removes the key, which matches the
            // state the test started with.
            AppGlobals.getSharedPreferences().edit().putString("key_startup_config", keptText).commit()
        }
    }
}
