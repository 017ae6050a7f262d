package com.talvono.browser.oversea.search

import com.talvono.browser.oversea.AppStart
import android.os.Looper
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import java.time.Duration
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tap on the home search bar opens the search dialog; the go key loads what is typed in a new tab. */
@RunWith(RobolectricTestRunner::class)
class SearchDialogTest {
    @Test
    fun searchBarTapOpensTheDialogAndTheGoKeyLoadsTheTypedAddress() {
        val home = AppStart.launch()
        val host = AppStart.navHost(home)
        // A tap on the home search bar's hint.
        AppStart.homeFragment(home).binding!!.searchView.binding.tvHint.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.browserSearchDialogFragment, host.navController.currentDestination!!.id)
        val dialog = host.childFragmentManager.fragments.filterIsInstance<BrowserSearchDialogFragment>().single()
        dialog.binding!!.searchView.binding.searchEditText.setText("example.com")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("example.com", dialog.mStore.state.query)
        assertTrue(dialog.dialog!!.isShowing)
        dialog.binding!!.searchView.submit() // the go key: a new tab loads the address, the dialog goes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("http://example.com/", home.components.core.store.state.selectedTab!!.content.url)
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }
}
