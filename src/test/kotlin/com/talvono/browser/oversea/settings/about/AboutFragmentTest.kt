package com.talvono.browser.oversea.settings.about

import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.settings.PlainWebActivity
import com.talvono.browser.oversea.settings.SettingsNav
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Settings -> about: the rows open the privacy policy, the user agreement and the licences in the
 * app's plain web page, with the row's title. (The page itself is not started here: it allows
 * algorithmic darkening, which Robolectric's WebView reports as supported but then refuses.)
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
        val pages = listOf(
            R.string.about_privacy_policy to prefs.privacyPolicyUrl,
            R.string.user_agreement_title to prefs.userAgreementUrl,
            R.string.about_content to "https://portal.example/licenses/index.html",
        )
        val started = pages.indices.map { row ->
            list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            SettingsNav.idle()
            shadowOf(home).nextStartedActivity
        }
        for ((intent, page) in started.zip(pages)) {
            assertEquals(PlainWebActivity::class.java.name, intent.component!!.className)
            assertEquals(home.getString(page.first), intent.getStringExtra("title"))
            assertEquals(page.second, intent.getStringExtra("url"))
        }
    }
}
