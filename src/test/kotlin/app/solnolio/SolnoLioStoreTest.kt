/*
 * Creates a system engine session, loads a URL into it, saves its state through
 * SolnoLioStore.write under a tab id, then reads that tab's file back, parses it as JSON and
 * checks the stored url.
 */
package app.solnolio

import mozilla.components.browser.engine.system.SystemEngine
import mozilla.components.browser.engine.system.SystemEngineSession
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A session's state, as the engine session gives it, is written to the store's file as JSON. */
@RunWith(RobolectricTestRunner::class)
class SolnoLioStoreTest {
    @Test
    fun theEngineSessionStateIsWrittenToItsFile() {
        val context = RuntimeEnvironment.getApplication()
        val engine = SystemEngine(context)
        val session = engine.createSession() as SystemEngineSession
        session.loadUrl("https://example.test/page")
        val store = SolnoLioStore(context, engine)

        // write reports success as a Boolean, so a false fails before the file is read.
        assertTrue(store.write("tab-1", session.saveState()))

        val json = JSONObject(String(store.getFile("tab-1").readFully()))
        assertEquals("https://example.test/page", json.getString("url"))
    }
}
