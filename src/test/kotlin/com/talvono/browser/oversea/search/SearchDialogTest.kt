package com.talvono.browser.oversea.search

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.google.firebase.provider.FirebaseInitProvider
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.SplashActivity
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.ext.components
import java.time.Duration
import localserver.LocalServers
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tap on the home search bar opens the search dialog; the go key loads what is typed in a new tab. */
@RunWith(RobolectricTestRunner::class)
class SearchDialogTest {
    @OptIn(ExperimentalRoomApi::class)
    @Test
    fun searchBarTapOpensTheDialogAndTheGoKeyLoadsTheTypedAddress() {
        LocalServers.start()
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        RuntimeEnvironment.getApplication().let { shadowOf(it).setComponentNameAndServiceForBindService(ComponentName(it, MultiInstanceInvalidationService::class.java), binder) }
        AppGlobals.getSharedPreferences().edit().putBoolean("check_info_state", true).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idle()
        val home = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = home.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment
        // A tap on the home search bar's hint.
        (host.childFragmentManager.fragments.first() as HomeFragment).binding!!.searchView.binding.tvHint.performClick()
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
