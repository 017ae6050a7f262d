package com.talvono.browser.oversea.home.news

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.news.data.bean.TaboolaNewsBean
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment
import com.talvono.browser.oversea.news.ui.NewsFragment
import com.talvono.browser.oversea.news.ui.base.LoadState
import java.io.File
import java.net.URL
import localserver.Json
import localserver.LocalServer
import localserver.LocalServers
import localserver.RecommendationsService
import com.talvono.browser.oversea.base.AppGlobals
import mozilla.components.browser.state.selector.selectedTab
import news.ui.NewsAdapter
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import android.view.MotionEvent
import com.talvono.browser.oversea.view.HomeParentView
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The home's news feed, from the recommendations service's replacement (stubs/localserver): the
 * selected tab shows its category's stories, the list's end brings the next ones, the refresh
 * beside the search bar the unseen ones from the top (past the end, the first ones again), a later start shows the first ones again, a
 * failed page offers to try again and asks only once, a drag up collapses the header above it, a tapped story opens in the browser, coming back shows the same tab, and the
 * stories' thumbnails, like the shortcuts' icons, come from the image server's replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class NewsFeedTest {
    private val data = File("stubs/localserver/news-stories.json")

    /** The data file's stories of [category], in order. */
    private fun category(name: String) =
        (((Json.parse(data.readText()) as Map<*, *>)["categories"] as Map<*, *>)[name] as List<*>).map { it as Map<*, *> }

    private fun titles(name: String): List<Any?> = category(name).map { it["title"] }

    /** The first tab's page (the selected one, "Trending") and its list. */
    private fun firstPage(home: HomeActivity): RecyclerView {
        val news = AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("NewsFragment") as NewsFragment
        val page = news.childFragmentManager.fragments.filterIsInstance<CommonSubNewsFragment>().single { it.requireArguments().getParcelable<TabBean>("tab")!!.title == "Trending" }
        return page.requireView().findViewById(R.id.recycler_view)
    }

    private fun newsAdapter(list: RecyclerView) = (list.adapter as ConcatAdapter).adapters[0] as NewsAdapter

    private fun stories(list: RecyclerView) = newsAdapter(list).items.map { (it as TaboolaNewsBean).original.name }

    /** A fresh replacement: no story has been given to any view yet. */
    @Before
    fun freshService() = RecommendationsService.register(LocalServers.start(), data)

    @Test
    fun theSelectedTabsStoriesShowAndTheListsEndBringsTheNextPage() {
        val home = AppStart.launch()
        val list = firstPage(home)
        // The startup config's feed has six slots: the first page is the first six stories.
        AppStart.until { stories(list).size >= 6 }
        assertEquals(titles("Trending").take(6), stories(list).take(6))
        AppStart.until { AppStart.findShown(list, titles("Trending")[0] as String) != null }

        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStart.until { stories(list).size == 9 }
        assertEquals(titles("Trending"), stories(list))
        // The category has no more: the third page is empty and the list ends there.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStart.until { newsAdapter(list).loadState == LoadState.NotLoadingState(true) }
        assertEquals(9, stories(list).size)
    }

    @Test
    fun draggingTheFeedUpCollapsesTheHeaderAboveIt() {
        val home = AppStart.launch()
        val list = firstPage(home)
        AppStart.until { stories(list).size >= 6 }
        val header = generateSequence(list.parent) { it.parent }.filterIsInstance<HomeParentView>().first()
        val (x, start) = list.width / 2f to list.height * 0.8f
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, start)
        (1..10).forEach { touch(MotionEvent.ACTION_MOVE, start - it * 80) }
        touch(MotionEvent.ACTION_UP, start - 800)
        AppStart.until { header.scrollY > 0 }
    }

    /** At the list's end ("no more"), a story opened and left with Back: the footer says so again. */
    @Test
    fun theListsEndIsToldAgainAfterAStory() {
        val home = AppStart.launch()
        var list = firstPage(home)
        AppStart.until { list.scrollToPosition(list.adapter!!.itemCount - 1); newsAdapter(list).loadState == LoadState.NotLoadingState(true) }
        var story: View = AppStart.findShown(list, stories(list).last())!!
        while (!story.isClickable) story = story.parent as View
        story.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        list = firstPage(home)
        AppStart.until { list.scrollToPosition(list.adapter!!.itemCount - 1); AppStart.findShown(list, home.getString(R.string.load_state_footer_not_loading)) != null }
    }

    /** The app left and come back to while the first stories load: they are asked for once, and the first ones show. */
    @Test
    fun leavingWhileTheFirstStoriesLoadAsksOnce() {
        val server = LocalServers.start()
        val real = RecommendationsService(data)
        val asked = java.util.concurrent.atomic.AtomicInteger()
        server.register(RecommendationsService.HOST, LocalServer.Service {
            if ("\"name\":\"Trending\"" in it.bodyText()) { asked.incrementAndGet(); Thread.sleep(700) }
            real.handle(it)
        })
        val home = AppStart.launch()
        AppStart.controller.pause()
        AppStart.controller.resume()
        val list = firstPage(home)
        AppStart.until { stories(list).size >= 6 }
        repeat(30) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(1, asked.get())
        assertEquals(titles("Trending").take(6), stories(list).take(6))
    }

    @Test
    fun aFailedPageOffersToTryAgainAndAsksOnlyOnce() {
        val server = LocalServers.start()
        val asked = java.util.concurrent.atomic.AtomicInteger()
        // Only the first tab's pages are counted: the tab beside it loads its own when the pager makes its page.
        val down = LocalServer.Service {
            if ("\"name\":\"Trending\"" in it.bodyText()) asked.incrementAndGet()
            LocalServer.Response(500, "text/plain", "down")
        }
        server.register(RecommendationsService.HOST, down)
        val home = AppStart.launch()
        val list = firstPage(home)
        val error = home.getString(R.string.load_state_footer_error)
        // The first page fails: the list shows its footer's retry, which brings the stories once the service is back.
        AppStart.until { AppStart.findShown(list, error) != null }
        RecommendationsService.register(server, data)
        var row: View = AppStart.findShown(list, error)!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        AppStart.until { stories(list).size >= 6 }
        // The next page fails: the footer says so and the list doesn't ask again by itself.
        server.register(RecommendationsService.HOST, down)
        asked.set(0)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStart.until { list.scrollToPosition(list.adapter!!.itemCount - 1); AppStart.findShown(list, error) != null }
        repeat(20) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(1, asked.get())
    }

    /** A start whose startup config (the feed's publisher) comes after the home: the first page fails, a retry once it has come brings the stories. */
    @Test
    fun aRetryAfterALateStartupConfigBringsTheStories() {
        // The process asks for the config once, at its first start (an earlier test's): this start has none yet.
        val kept = AppGlobals.baseAppViewModel.startupConfig
        try {
            AppGlobals.baseAppViewModel.startupConfig = null
            val home = AppStart.launch()
            val list = firstPage(home)
            val error = home.getString(R.string.load_state_footer_error)
            AppStart.until { AppStart.findShown(list, error) != null }
            AppGlobals.baseAppViewModel.getStartupConfig()
            AppStart.until { AppGlobals.baseAppViewModel.startupConfig != null }
            var row: View = AppStart.findShown(list, error)!!
            while (!row.isClickable) row = row.parent as View
            row.performClick()
            AppStart.until { stories(list).size >= 6 }
        } finally {
            AppGlobals.baseAppViewModel.startupConfig = AppGlobals.baseAppViewModel.startupConfig ?: kept
        }
    }

    @Test
    fun aLaterStartShowsTheFirstStoriesAgain() {
        val first = firstPage(AppStart.launch())
        AppStart.until { stories(first).size >= 6 }
        // A later start with the same app data: its feed begins with the category's first stories.
        val list = firstPage(AppStart.launch())
        AppStart.until { stories(list).size >= 6 }
        assertEquals(titles("Trending").take(6), stories(list).take(6))
    }

    @Test
    fun theRefreshBesideTheSearchBarBringsTheSelectedTabsUnseenStories() {
        val home = AppStart.launch()
        val list = firstPage(home)
        AppStart.until { stories(list).size >= 6 }
        list.scrollToPosition(4)
        home.findViewById<View>(R.id.fl_voice).performClick()
        AppStart.until { stories(list).firstOrNull() != titles("Trending")[0] }
        assertEquals(titles("Trending").drop(6), stories(list))
        // Past the category's end, the next refresh starts its stories over.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        AppStart.until { newsAdapter(list).loadState == LoadState.NotLoadingState(true) }
        home.findViewById<View>(R.id.fl_voice).performClick()
        AppStart.until { stories(list).firstOrNull() == titles("Trending")[0] }
    }

    @Test
    fun aTappedStoryOpensInTheBrowser() {
        val home = AppStart.launch()
        val open = home.components.useCases.tabsUseCases.addTab("https://example.com/open")
        val list = firstPage(home)
        val title = category("Trending")[1]["title"] as String
        AppStart.until { AppStart.findShown(list, title) != null }
        var story: View = AppStart.findShown(list, title)!!
        while (!story.isClickable) story = story.parent as View
        story.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertEquals(category("Trending")[1]["url"], home.components.core.store.state.selectedTab!!.content.url)
        assertEquals("https://example.com/open", home.components.core.store.state.tabs.single { it.id == open }.content.url)
    }

    @Test
    fun backFromTheBrowserReturnsToTheSameNewsTab() {
        val home = AppStart.launch()
        fun pager() = (AppStart.homeFragment(home).childFragmentManager.findFragmentByTag("NewsFragment") as NewsFragment)
            .requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        AppStart.until { (pager().adapter?.itemCount ?: 0) > 1 }
        pager().currentItem = 1
        AppStart.navHost(home).navController.navigate(R.id.browserFragment)
        shadowOf(Looper.getMainLooper()).idle()
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager().currentItem)
    }

    /** [view] shows the image server's picture at [url] (one solid colour). */
    private fun shows(view: ImageView, url: String): Boolean {
        val served = URL(url).openStream().use(BitmapFactory::decodeStream)
        val shown = (view.drawable as? BitmapDrawable)?.bitmap ?: return false
        return shown.getPixel(shown.width / 2, shown.height / 2) == served.getPixel(0, 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStorysThumbnailAndAShortcutsIconShowTheServersPictures() {
        val home = AppStart.launch()
        val list = firstPage(home)
        val story = category("Trending")[0]
        AppStart.until { AppStart.findShown(list, story["title"] as String) != null }
        val row = generateSequence(AppStart.findShown(list, story["title"] as String)) { it.parent as? View }
            .first { it.findViewById<View>(R.id.thumbnail) != null }
        val shortcut = ((Json.parse(File("stubs/localserver/startup-config.json").readText()) as Map<*, *>)["shortcuts"] as List<*>)[0] as Map<*, *>
        val tile = AppStart.find(home.window.decorView, shortcut["title"] as String)!!.parent as View
        AppStart.until {
            shows(row.findViewById(R.id.thumbnail), story["thumbnail"] as String) &&
                shows(tile.findViewById(R.id.first_thumbnail), shortcut["imageUrl"] as String)
        }
    }
}
