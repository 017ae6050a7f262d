package com.talvono.browser.oversea

import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.core.content.FileProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.home.HomeFragment
import java.nio.ByteBuffer
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import localserver.LocalServers
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs

/** Starts the program in a test as its launcher does, with the app's servers replaced by stubs/localserver. */
object AppStart {
    /**
     * The servers' replacements, the manifest's providers ([startProviders]) and Room's service
     * that the app binds, then the launcher, followed to the activity it hands on to. The splash is
     * resumed but its window is not made visible: its keep-on-screen condition cancels every draw,
     * which a shown window would retry frame after frame. [firstRun] leaves the user agreement
     * unaccepted.
     */
    @OptIn(ExperimentalRoomApi::class)
    fun launch(firstRun: Boolean = false): HomeActivity {
        LocalServers.start()
        // Native graphics look their java.nio classes up on the first call that needs them; made by
        // Coil's decoder thread, that lookup fails and aborts the JVM. A buffer copy here makes it first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        // A start is a new process: FileProvider's cache of its roots (an earlier test's folders) goes.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // So does Compose's main dispatcher, kept by the JVM: a frame or task it still counts as
        // scheduled was dropped with an earlier test's looper and choreographer, and is posted again
        // (else no frame ever comes and a screen shows only its first composition).
        val compose = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val dispatch = field("dispatchCallback").get(compose)
        if (field("scheduledFrameDispatch").getBoolean(compose)) compose.choreographer.postFrameCallback(dispatch as Choreographer.FrameCallback)
        if (field("scheduledTrampolineDispatch").getBoolean(compose)) (field("handler").get(compose) as Handler).post(dispatch as Runnable)
        // On a device the public folders (Download, where downloads go) lie under the external
        // storage root, which is mounted and has the disk's size; Robolectric keeps them in a
        // folder of their own and the root unmounted unless told so.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath())
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Environment.getExternalStorageDirectory().let { ShadowStatFs.registerStats(it, (it.totalSpace / 4096).toInt(), (it.freeSpace / 4096).toInt(), (it.usableSpace / 4096).toInt()) }
        val app = RuntimeEnvironment.getApplication()
        startProviders()
        val binder = Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent())
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MultiInstanceInvalidationService::class.java), binder)
        val preferences = AppGlobals.getSharedPreferences().edit()
        (if (firstRun) preferences.remove("check_info_state") else preferences.putBoolean("check_info_state", true)).commit()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN))
            .create().start().postCreate(null).resume().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val next = shadowOf(splash).nextStartedActivity
        check(next.component!!.className == HomeActivity::class.java.name) { "the splash went to $next" }
        controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    /** The home activity of the last [launch], to rebuild it as a configuration change does. */
    lateinit var controller: ActivityController<HomeActivity>

    private var providersStarted = false

    /**
     * The merged manifest's providers, which Android creates at start and Robolectric does not
     * (highest initOrder first: AppLovin's, Firebase's, ML Kit's, androidx.startup's ...). Android
     * creates them once per process; here the libraries' static state outlives a test (ML Kit's
     * context refuses a second start), so only the first test creates them. Android also always has
     * a default handler for uncaught exceptions, which Crashlytics hands on to; with none, as on a
     * plain JVM, Crashlytics ends the process (here the tests) after a background thread's exception.
     */
    fun startProviders() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Exception in thread \"${thread.name}\""); e.printStackTrace() }
        val app = RuntimeEnvironment.getApplication()
        if (!providersStarted) app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
            .sortedByDescending { it.initOrder }
            .forEach { Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it) }
        providersStarted = true
    }

    fun navHost(home: HomeActivity): NavHostFragment =
        home.supportFragmentManager.findFragmentById(R.id.container) as NavHostFragment

    fun homeFragment(home: HomeActivity): HomeFragment =
        navHost(home).childFragmentManager.fragments.first() as HomeFragment

    /** The first view under [view] that shows [text]. */
    fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The first visible view under [view] that shows [text]. */
    fun findShown(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShown(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the entry titled [title] in the shown title bar's menu, as its overflow list does. */
    fun clickBarItem(home: HomeActivity, title: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val bar = home.findViewById<Toolbar>(R.id.navigation_toolbar)
        check(bar.isShown) { "the title bar is hidden" }
        val item = (0 until bar.menu.size()).map(bar.menu::getItem).single { it.isVisible && it.title.toString() == title }
        bar.menu.performIdentifierAction(item.itemId, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper 20 ms at a time until [condition] holds (at most 150 steps). */
    fun until(condition: () -> Boolean) {
        repeat(150) { if (condition()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        throw AssertionError("condition not reached")
    }
}
