/*
 * Builds a BrowserSearchView on the application context with a SearchInteractor that records text
 * changes and submissions. It then types into the view's edit text and sends Enter presses. Typed
 * text shows the clear icon and reaches onTextChange, one press submits once, and blank text hides
 * the icon and submits nothing.
 */
package com.talvono.browser.oversea.view

import android.view.KeyEvent
import android.view.View
import com.talvono.browser.oversea.BrowserApplication
import interactor.SearchInteractor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The home screen's search bar: typed text shows the clear icon and goes to the interactor; Enter submits it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BrowserApplication::class)
class BrowserSearchViewTest {
    @Test
    fun typedTextIsHandedOnAndEnterSubmitsIt() {
        val changes = mutableListOf<String>()
        val submitted = mutableListOf<String>()
        val view = BrowserSearchView(RuntimeEnvironment.getApplication(), null)
        // close and rerouteWithDelay do nothing; only the two recording callbacks are checked.
        view.setInteractor(object : SearchInteractor {
            override fun close() = Unit
            override fun rerouteWithDelay() = Unit
            override fun onQuerySubmitted(query: String) { submitted += query }
            override fun onTextChange(text: String) { changes += text }
        })
        val edit = view.binding.searchEditText

        edit.setText("example.org")
        assertEquals(View.VISIBLE, view.binding.clearIcon.visibility)
        assertEquals("example.org", changes.last())

        // One press (down and up) submits once.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        assertEquals(listOf("example.org"), submitted)

        // Two spaces count as empty: the icon goes, and Enter is ignored.
        edit.setText("  ")
        assertEquals(View.GONE, view.binding.clearIcon.visibility)
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        // The list still holds only the one earlier submission.
        assertEquals(listOf("example.org"), submitted)
    }
}
