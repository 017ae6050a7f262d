package com.talvono.browser.oversea.utils

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import com.talvono.browser.oversea.R
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Closing tabs from the home screen offers undo: the removal is final once the bar times out,
 * and an undo tap restores instead.
 */
@RunWith(RobolectricTestRunner::class)
class AllowUndoTest {
    private fun host(): FrameLayout {
        val controller = Robolectric.buildActivity(Activity::class.java)
        controller.get().setTheme(R.style.Theme_Splash_Content)
        val activity = controller.setup().get()
        return FrameLayout(activity).also { activity.setContentView(it) }
    }

    @Test
    fun theOperationRunsWhenTheBarTimesOutAndUndoRunsInsteadWhenTapped() {
        val scope = CoroutineScope(Dispatchers.Main)
        var undone = 0
        var finished = 0

        val bar = scope.allowUndo(host(), "Tab closed", "Undo", { undone++ }, { finished++ })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(bar.isShownOrQueued)
        assertEquals("Tab closed", bar.binding.messageText.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(1, finished)
        assertEquals(0, undone)

        val second = scope.allowUndo(host(), "Tab closed", "Undo", { undone++ }, { finished++ })
        shadowOf(Looper.getMainLooper()).idle()
        second.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertEquals(1, undone)
        assertEquals(1, finished)
        assertFalse(second.isShown)
        scope.cancel()
    }
}
