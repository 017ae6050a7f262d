/*
 * Drives the news settings screen through SettingsNav and AppStart and reads the result three
 * ways: the CheckBox rows the screen's RecyclerView has laid out, the JSON list stored under
 * "key_news_tabs" in the shared preferences, and the pages the home's NewsFragment holds
 * afterwards. Every navigation is followed by an idle or a wait, so each check runs once the
 * change has settled.
 */
package com.talvono.browser.oversea.home.news

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.ui.TabWrapperBean
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment
import com.talvono.browser.oversea.news.ui.NewsFragment
import com.squareup.moshi.Types
import com.talvono.browser.oversea.settings.SettingsFragment
import com.talvono.browser.oversea.settings.SettingsNav
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Settings -> news settings lists the news tabs, all chosen at first; a tab unchecked there is
 * stored on leaving, home's pages follow, and it is shown unchecked when the screen is opened again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class NewsSettingFragmentTest {
    /**
     * Only rows attached as children are returned, so indices follow layout order and rows
     * scrolled out of view are missing; callers wait for more than two before indexing rows 0 and
     * 1.
     */
    private fun rows(screen: NewsSettingFragment): List<CheckBox> {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it) as CheckBox }
    }

    /** Reading Sports, a tab before it unchecked in the settings opened from the feed's icon: back on the home, Sports still shows. */
    @Test
    fun theTabBeingReadStaysShownWhenATabBeforeItIsUnchecked() {
        val home = AppStart.launch()
        val news = AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("NewsFragment") as NewsFragment
        fun pager() = news.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        // More than six pages must exist before index 5 can be made current; that page is the
        // Sports tab the last wait expects to stay shown.
        AppStart.until { (pager().adapter?.itemCount ?: 0) > 6 }
        pager().currentItem = 5
        SettingsNav.idle()
        news.requireView().findViewById<android.view.View>(R.id.icon_view).performClick()
        SettingsNav.idle()
        val screen = SettingsNav.current(home) as NewsSettingFragment
        SettingsNav.waitFor { rows(screen).size > 2 }
        // Row 1 is a tab before the current page, so dropping it moves every later tab down one
        // place; the last wait passes only if the pager's current item follows Sports.
        rows(screen)[1].performClick()
        home.onBackPressedDispatcher.onBackPressed()
        SettingsNav.idle()
        AppStart.until { (pager().adapter as news.ui.NewsTabsAdapter).tabs.getOrNull(pager().currentItem)?.title == "Sports" }
    }

    @Test
    fun anUncheckedTabIsStoredAndShownAgain() {
        val home = AppStart.launch()
        val navController = AppStart.navHost(home).navController
        SettingsNav.tap(SettingsNav.openSettings(home), home.getString(R.string.pref_key_news_settings))
        var screen = SettingsNav.current(home) as NewsSettingFragment
        // The adapter's count and the laid-out rows are waited on separately, since both must be
        // ready before the rows are checked.
        SettingsNav.waitFor { screen.adapter.itemCount == 12 && rows(screen).size > 2 }
        assertTrue(rows(screen).all { it.isChecked })
        assertEquals("Entertainment", rows(screen)[1].text.toString())

        rows(screen)[1].performClick()
        // The app left with the screen open and come back to, its rows stay.
        AppStart.controller.pause().stop()
        AppStart.controller.restart().start().resume()
        SettingsNav.idle()
        assertEquals(12, screen.adapter.itemCount)
        // Leaving the screen is what stores the choice; the stored JSON is decoded with the app's
        // Moshi as a list of TabWrapperBean, and only unselected entries are compared.
        navController.popBackStack()
        val stored = AppGlobals.getMoshi().adapter<List<TabWrapperBean>>(Types.newParameterizedType(List::class.java, TabWrapperBean::class.java))
        // The empty default stands for a key not yet written, so the wait ends only once leaving
        // has stored the list.
        SettingsNav.waitFor { AppGlobals.getSharedPreferences().getString("key_news_tabs", "").orEmpty().isNotEmpty() }
        val tabs = stored.fromJson(AppGlobals.getSharedPreferences().getString("key_news_tabs", "")!!)!!
        assertEquals(listOf("Entertainment"), tabs.filter { !it.selected }.map { it.tabBean.title })
        // Home's pages follow: the second one now holds the tab after the unchecked one.
        navController.popBackStack(R.id.homeFragment, false)
        SettingsNav.idle()
        val news = AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("NewsFragment") as NewsFragment
        // The fragment manager holds exactly two pages here, so Trending followed by Lifestyle
        // shows that Entertainment was dropped from between them.
        SettingsNav.waitFor { news.childFragmentManager.fragments.size >= 2 }
        assertEquals(listOf("Trending", "Lifestyle"), news.childFragmentManager.fragments.filterIsInstance<CommonSubNewsFragment>()
            .map { it.requireArguments().getParcelable<TabBean>("tab")!!.title })
        SettingsNav.openSettings(home)

        // Opening the screen again builds its rows from what was stored: row 1 comes back
        // unchecked while row 0 stays checked.
        SettingsNav.tap(SettingsNav.current(home) as SettingsFragment, home.getString(R.string.pref_key_news_settings))
        screen = SettingsNav.current(home) as NewsSettingFragment
        SettingsNav.waitFor { rows(screen).size > 2 }
        assertFalse(rows(screen)[1].isChecked)
        assertTrue(rows(screen)[0].isChecked)
    }
}
