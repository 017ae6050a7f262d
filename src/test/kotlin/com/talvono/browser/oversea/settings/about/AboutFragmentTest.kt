/*
 * Opens the about screen from home, clicks its first three rows in order and collects the intent
 * each click starts. Each intent's target activity, title extra and url extra are then checked
 * against the expected pair. Last, it builds the plain web activity from the final intent and
 * reads the address its WebView was asked to load.
 */
package com.talvono.browser.oversea.settings.about

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.settings.PlainWebActivity
import com.talvono.browser.oversea.settings.SettingsNav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Settings -> about: the rows open the privacy policy, the user agreement and the licences in the
 * app's plain web page, with the row's title, and the page loads its address.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class AboutFragmentTest {
    @Test
    fun rowsOpenTheirPagesInThePlainWebPage() {
        val home = AppStart.launch()
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_about))
        val about = SettingsNav.current(home) as AboutFragment
        val list = about.requireView().findViewById<RecyclerView>(R.id.items_view)
        val prefs = home.getAppPreferences()
        // Pairs each row position with its title resource and expected url: the first two urls
        // come from the stored preferences, the third is fixed.
        val pages = listOf(
            R.string.about_privacy_policy to prefs.privacyPolicyUrl,
            R.string.user_agreement_title to prefs.userAgreementUrl,
            R.string.about_content to "https://portal.example/licenses/index.html",
        )
        val started = pages.indices.map { row ->
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            SettingsNav.idle()
            // Each intent is taken right after its own click, so the started list lines up with
            // pages by index.
            shadowOf(home).nextStartedActivity
        }
        for ((intent, page) in started.zip(pages)) {
            assertEquals(PlainWebActivity::class.java.name, intent.component!!.className)
            assertEquals(home.getString(page.first), intent.getStringExtra("title"))
            assertEquals(page.second, intent.getStringExtra("url"))
        }
        // The page opens and loads its address.
        val page = Robolectric.buildActivity(PlainWebActivity::class.java, started.last()).setup().get()
        // The WebView shadow records the last address passed to loadUrl without fetching it, so
        // the check needs no network.
        assertEquals(pages.last().second, shadowOf(page.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
