package com.talvono.browser.oversea

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.google.firebase.provider.FirebaseInitProvider
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.home.HomeFragment
import mozilla.components.browser.state.selector.selectedTab
import java.io.File
import java.time.Duration
import localserver.LocalServers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * The program started as a user starts it: the launcher activity (SplashActivity), with the app's
 * servers replaced by stubs/localserver. `mvn -q test -Dtest=StartTest` prints what the first
 * screen shows and saves it to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /** The servers' replacements, and the provider and service of the manifest that Android starts. */
    @OptIn(ExperimentalRoomApi::class)
    @Before
    fun servers() {
        LocalServers.start()
        Robolectric.buildContentProvider(FirebaseInitProvider::class.java).create()
        val app = RuntimeEnvironment.getApplication()
        val invalidation = ComponentName(app, MultiInstanceInvalidationService::class.java)
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(invalidation, binder)
    }

    /**
     * Starts the launcher and follows it to the activity it hands on to. The splash is resumed but
     * its window is not made visible: its keep-on-screen condition cancels every draw, which a
     * shown window would retry frame after frame.
     */
    private fun launch(): HomeActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
            .create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component!!.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return home
    }

    private fun destination(home: HomeActivity): Int =
        (home.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController.currentDestination!!.id

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(root: View): List<String> {
        val shown = texts(root)
        println("First screen: " + shown.joinToString(" | "))
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return shown
    }

    @Test
    fun firstRunShowsTheAgreementAndAcceptingReachesHome() {
        AppGlobals.getSharedPreferences().edit().remove("check_info_state").commit()
        val home = launch()
        assertEquals(R.id.userAgreementFragment, destination(home))
        val agreement = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(home.getString(R.string.agree) in show(agreement))

        agreement.findViewById<TextView>(R.id.extra).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppGlobals.getSharedPreferences().getBoolean("check_info_state", false))
        assertEquals(R.id.homeFragment, destination(home))
    }

    @Test
    fun nextStartGoesStraightHomeWithTheServersShortcuts() {
        AppGlobals.getSharedPreferences().edit().putBoolean("check_info_state", true).commit()
        val home = launch()
        assertEquals(R.id.homeFragment, destination(home))
        assertTrue("Wikipedia" in show(home.window.decorView))
    }

    private fun homeFragment(home: HomeActivity): HomeFragment =
        (home.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment)
            .childFragmentManager.fragments.first() as HomeFragment

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The menu's items open the library screens; its bottom row opens the settings. */
    @Test
    fun homeMenuOpensTheLibraryScreensAndSettings() {
        AppGlobals.getSharedPreferences().edit().putBoolean("check_info_state", true).commit()
        val home = launch()
        val navController = (home.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment).navController
        val screens = listOf(
            "Bookmarks" to R.id.bookmarkFragment,
            "History" to R.id.historyFragment,
            "Downloads" to R.id.downloadsFragment,
            null to R.id.settingsFragment,
        )
        for ((item, screen) in screens) {
            homeFragment(home).binding!!.bottomBar.menuButton.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val menu = ShadowDialog.getLatestDialog().window!!.decorView
            var view = if (item == null) menu.findViewById(R.id.bottom_container) else find(menu, item)
            while (!view!!.isClickable) view = view.parent as View
            view.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(item, screen, destination(home))
            navController.popBackStack(R.id.homeFragment, false)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aShortcutOpensItsSiteInTheBrowser() {
        AppGlobals.getSharedPreferences().edit().putBoolean("check_info_state", true).commit()
        val home = launch()
        var shortcut = find(home.window.decorView, "Wikipedia")!!
        while (!shortcut.isClickable) shortcut = shortcut.parent as View
        shortcut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.browserFragment, destination(home))
        assertEquals("https://www.wikipedia.org/", home.components.core.store.state.selectedTab!!.content.url)
    }
}
