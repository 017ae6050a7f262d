/*
 * Runs BaseAppViewModel's startup-config fetch against the shared local servers, then checks the
 * parsed search engines, shortcuts and boolean keys, the request path the server recorded and the
 * copy left in shared preferences.
 */
package localserver

import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.BaseAppViewModel
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * BaseAppViewModel fetches the startup config (POST common/startup) from the local replacement
 * of the browser service and exposes its search engines, shortcuts and keys.
 */
@RunWith(org.robolectric.RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS", application = BrowserApplication::class)
class StartupConfigTest {
    @Test
    fun baseAppViewModelFetchesTheStartupConfig() {
        val server = LocalServers.start()
        AppGlobals.applicationContext = RuntimeEnvironment.getApplication() as BrowserApplication
        // Clearing the stored config first means the cached string checked at the end can only
        // have been written by this fetch.
        AppGlobals.getSharedPreferences().edit().remove("key_startup_config").commit()
        val viewModel = BaseAppViewModel(AppGlobals.applicationContext)
        AppGlobals.baseAppViewModel = viewModel
        val fetched = CountDownLatch(1)
        viewModel.startupConfigListener = { fetched.countDown() }

        viewModel.getStartupConfig()

        // The wait is capped at 20 seconds, so a fetch that never calls the listener fails the
        // test instead of hanging it.
        assertTrue(fetched.await(20, TimeUnit.SECONDS))
        assertEquals(listOf("google", "bing", "ddg"), viewModel.startupConfig!!.searchEngine!!.map { it.id })
        assertEquals("Wikipedia", BaseAppViewModel.getStartupShortcuts().first().title)
        assertEquals(false, BaseAppViewModel.getStartupBooleanValue("ai_rewarded_ad_preload"))
        // A key that the config lacks gives null, not false.
        org.junit.Assert.assertNull(BaseAppViewModel.getStartupBooleanValue("no_such_key"))
        // The server is shared by every test in this class loader, so only the latest recorded
        // request is checked.
        assertEquals("/v1/common/startup", server.received().last().path)
        // The answer is kept in preferences (written just after the listener runs) for the next start.
        val cached = (1..50).firstNotNullOfOrNull {
            // Polls at most 50 times with 100 ms sleeps, about 5 seconds; if the key never
            // appears, firstNotNullOfOrNull gives null and the !! below fails the test.
            AppGlobals.getSharedPreferences().getString("key_startup_config", null) ?: run { Thread.sleep(100); null }
        }
        assertTrue(cached!!.contains("\"ddg\""))
    }
}
