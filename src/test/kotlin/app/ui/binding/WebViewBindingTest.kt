package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The page screen that the agreement's policy links open: its layout and its retry hint. */
@RunWith(RobolectricTestRunner::class)
class WebViewBindingTest {
    @Test
    fun pageLayoutInflatesAndTheHintRetriesTheLoad() {
        val context = ContextThemeWrapper(
            RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar
        )
        val binding = WebViewBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root, binding.webView.parent.parent)

        var retries = 0
        binding.hintView.setOnRetryClickListener { retries++ }
        assertEquals(View.VISIBLE, binding.hintView.binding.container.visibility)
        binding.hintView.binding.container.performClick()
        assertEquals(1, retries)
    }
}
