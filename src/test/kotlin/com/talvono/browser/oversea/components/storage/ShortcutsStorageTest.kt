package com.talvono.browser.oversea.components.storage

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Adding a site to the home screen's shortcuts: stored in the browser database, found by url. */
@RunWith(RobolectricTestRunner::class)
class ShortcutsStorageTest {
    @Test
    fun addedShortcutsAreStoredInOrderAndARepeatedUrlOnlyGetsTheNewTitle() = runBlocking {
        val storage = ShortcutsStorage(RuntimeEnvironment.getApplication())
        assertNull(storage.getShortcutsByUrl("https://one.test/"))
        // The database is one per process, so other tests' shortcuts may come first, with gaps where some were removed.
        val stored = storage.database.getAllShortcuts()
        val before = stored.size
        val next = stored.maxOfOrNull { (it.position ?: 0) + 1 } ?: 0

        storage.addShortcut("One", "https://one.test/", true, "")
        storage.addShortcut("Two", "https://two.test/", false, "")
        storage.addShortcut("One again", "https://one.test/", true, "")

        val one = storage.getShortcutsByUrl("https://one.test/")!!
        val two = storage.getShortcutsByUrl("https://two.test/")!!
        assertEquals(true to false, one.isUserAdded to two.isUserAdded)
        assertEquals("One again", one.title)
        assertEquals(next, one.position)
        assertEquals(next + 1, two.position)
        assertEquals(before + 2, storage.database.getAllShortcuts().size)
    }
}
