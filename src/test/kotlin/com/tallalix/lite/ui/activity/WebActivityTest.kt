package com.tallalix.lite.ui.activity

import android.content.Intent
import com.talvono.browser.oversea.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The web page, already on top, started again with another page shows that page's title. */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    @Test
    fun aNewIntentShowsItsTitle() {
        val context = RuntimeEnvironment.getApplication()
        fun page(url: String, title: String) =
            Intent(context, WebActivity::class.java).putExtra("web_url", url).putExtra("web_title", title)
        // The manifest declares no theme for it, so it gets the plain web page's.
        val controller = Robolectric.buildActivity(WebActivity::class.java, page("https://example.test/a", "A"))
        controller.get().setTheme(R.style.Theme_Splash_Content)
        controller.setup()
        controller.newIntent(page("https://example.test/b", "B"))
        assertEquals("B", controller.get().binding.toolbar.titleText.text.toString())
    }
}
