package web

import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import databinding.WebActivityBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** WebActivity's layout holds every view its binding looks up, the toolbar included. */
@RunWith(RobolectricTestRunner::class)
class WebActivityBindingTest {
    @Test
    fun inflatesWithToolbarPageAndHiddenErrorViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding = WebActivityBinding.inflate(inflater)
        binding.toolbar.titleText.text = "Privacy policy"
        assertEquals("Privacy policy", binding.toolbar.titleText.text.toString())
        assertSame(binding.contentView, binding.web.parent)
        assertEquals(View.GONE, binding.webLoadErrorIcon.visibility)
        assertEquals(View.GONE, binding.webLoadErrorText.visibility)
    }
}
