/*
 * Opens the browser menu's screenshot from a home shortcut's page, then tests the capture screen.
 * Sharing writes the cropped image through the content resolver, and a refusing media store gives
 * an error toast. The open button sends a view intent through the file provider, Back asks first
 * while unsaved, and revert resets a dragged frame after rotation. idle() alternates sleeps with
 * advancing the main looper's clock because capture, loading and saving finish off the main
 * thread. Each test waits on a condition with a bounded loop of idles before asserting.
 */
package com.talvono.browser.oversea.screenshot

import android.graphics.RectF
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import com.talvono.browser.oversea.view.crop.CropImageView
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.talvono.browser.oversea.AppStart
import com.talvono.browser.oversea.HomeActivity
import androidx.navigation.fragment.NavHostFragment
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.BrowserFragment
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.talvono.browser.oversea.AppStart.find

/** The browser menu's screenshot: the capture of the page opens in ScreenshotFragment, whose share button saves it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rUS")
class ScreenshotFragmentTest {
    /** The main looper run for a while, for the capture and the save that run off the main thread. */
    private fun idle() = repeat(5) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    /**
     * Recurses up the parents to the first clickable view, clicks it and then idles.
     */
    private fun tap(view: View): Unit = if (view.isClickable) { view.performClick(); idle() } else tap(view.parent as View)

    /** A shortcut's page, then the menu's screenshot. */
    private fun openScreenshot(home: HomeActivity): NavHostFragment {
        tap(find(home.window.decorView, "Wikipedia")!!)
        val host = AppStart.navHost(home)
        // Exactly one BrowserFragment must be among the nav host's children; its bottom bar's menu
        // button opens the menu dialog read next.
        tap(host.childFragmentManager.fragments.filterIsInstance<BrowserFragment>().single().binding.bottomBar.menuButton)
        val menu = ShadowDialog.getLatestDialog().window!!.decorView
        menu.findViewById<ViewPager2>(R.id.guide_pager).setCurrentItem(1, false) // the menu's second page
        idle()
        tap(find(menu, home.getString(R.string.browser_menu_screenshot))!!)
        // Up to 20 more idles, skipped once the destination has moved off browserFragment; the
        // assertion then requires the screenshot screen.
        for (i in 0 until 20) if (host.navController.currentDestination!!.id == R.id.browserFragment) idle()
        assertEquals(R.id.screenshotFragment, host.navController.currentDestination!!.id)
        return host
    }

    @Test
    fun theMenuCapturesThePageAndShareSavesTheCapture() {
        val home = AppStart.launch()
        val host = openScreenshot(home)
        // The visible part is captured; the WebView here has no page content to take a long capture of.
        assertTrue(File(host.navController.currentBackStackEntry!!.arguments!!.getString("normal_capture_path")!!).length() > 0)

        // Share saves the framed part to the gallery (Robolectric has no MediaStore: its first insert's row takes it).
        val album = ByteArrayOutputStream()
        shadowOf(home.contentResolver).registerOutputStream(Uri.parse("content://media/external/images/media/1"), album)
        repeat(5) { idle() } // the capture page reads the image in off the main thread
        // The frame's left edge dragged 100 px inwards: only the framed part is saved.
        val crop = host.childFragmentManager.fragments.last().requireView().findViewById<CropImageView>(R.id.crop_image_view)
        // Waits up to 30 idles for the frame to exist before reading it.
        for (i in 0 until 30) if (crop.cropRect == null) idle()
        val whole = RectF(crop.cropRect!!)
        // Down on the middle of the left edge, a move 100 px to the right, then up, with event
        // times 0, 10 and 20 ms and meta state 0.
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, whole.left, whole.centerY(), 0))
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, whole.left + 100, whole.centerY(), 0))
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, whole.left + 100, whole.centerY(), 0))
        tap(host.childFragmentManager.fragments.last().requireView().findViewById(R.id.share_button))
        val tip = home.getString(R.string.mozac_feature_screenshot_crop_tip)
        // Up to 30 idles while the latest toast is still the crop tip, so the next assert sees the
        // toast that follows it.
        for (i in 0 until 30) if (ShadowToast.getTextOfLatestToast() == tip) idle()
        assertEquals(home.getString(R.string.mozac_feature_screenshot_selector_menu_item_share_save_image_success), ShadowToast.getTextOfLatestToast())
        assertTrue(album.size() > 0)
        // The decoded image must be one pixel narrower than the frame's truncated width: a frame
        // 880.6 px wide gives 880, so 879 px.
        assertEquals(crop.cropRect!!.width().toInt() - 1, android.graphics.BitmapFactory.decodeByteArray(album.toByteArray(), 0, album.size()).width)

        // Saved, the screen turned: Back leaves without asking again.
        val again = AppStart.controller.recreate().get()
        // After the recreate, Back must go straight to browserFragment without the confirm dialog
        // that an unsaved capture brings up.
        idle()
        again.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.browserFragment, AppStart.navHost(again).navController.currentDestination!!.id)
    }

    /** Below Android 10 the media store refuses an app without the storage permission. */
    class RefusingMediaStore : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): android.database.Cursor? = null
        override fun getType(u: Uri): String? = null
        /**
         * Only insert refuses; every other call returns null or 0, so the only failure comes where
         * something inserts.
         */
        override fun insert(u: Uri, v: android.content.ContentValues?): Uri? = throw SecurityException("Permission Denial: requires android.permission.WRITE_EXTERNAL_STORAGE")
        override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
        override fun update(u: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aSaveTheMediaStoreRefusesSaysSoInsteadOfEndingTheApp() {
        val home = AppStart.launch()
        val host = openScreenshot(home)
        org.robolectric.Robolectric.setupContentProvider(RefusingMediaStore::class.java, "media")
        repeat(5) { idle() }
        tap(host.childFragmentManager.fragments.last().requireView().findViewById(R.id.share_button))
        val tip = home.getString(R.string.mozac_feature_screenshot_crop_tip)
        for (i in 0 until 30) if (ShadowToast.getTextOfLatestToast() == tip) idle()
        // The error toast is how the test sees that the SecurityException was handled instead of
        // ending the app.
        assertEquals(home.getString(R.string.mozac_feature_screenshot_selector_menu_item_share_save_image_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theOpenButtonHandsTheCaptureToAViewerThroughTheFileProvider() {
        val home = AppStart.launch()
        val host = openScreenshot(home)
        repeat(5) { idle() } // the capture page reads the image in off the main thread
        // The button with the delete_button id is the one this test expects to start the viewer.
        tap(host.childFragmentManager.fragments.last().requireView().findViewById(R.id.delete_button))
        val view = shadowOf(home.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("com.talvono.browser.oversea.fileprovider", view.data!!.authority)
        // The URI path must begin with /external_files/Screenshot/ under the app's file provider
        // authority.
        assertTrue(view.data!!.path!!.startsWith("/external_files/Screenshot/"))
    }

    @Test
    fun backAsksBeforeLeavingAnUnsavedCapture() {
        val home = AppStart.launch()
        val host = openScreenshot(home)
        // The first Back must stay on screenshotFragment and show a ConfirmDialog; only its
        // confirm button leaves.
        home.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.screenshotFragment, host.navController.currentDestination!!.id)
        val dialog = ShadowDialog.getLatestDialog() as ConfirmDialog
        tap(dialog.findViewById<View>(R.id.confirm_button)!!)
        assertEquals(R.id.browserFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun revertPutsTheDraggedFrameBackAroundTheWholeImage() {
        val home = AppStart.launch()
        val screen = openScreenshot(home).childFragmentManager.fragments.last().requireView()
        val crop = screen.findViewById<CropImageView>(R.id.crop_image_view)
        for (i in 0 until 30) if (crop.cropRect == null) idle()
        val whole = RectF(crop.cropRect!!)
        // The frame's left edge dragged 100 px inwards.
        val y = whole.centerY()
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, whole.left, y, 0))
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, whole.left + 100, y, 0))
        crop.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, whole.left + 100, y, 0))
        // The left edge must sit 100 px further right, within half a pixel.
        assertEquals(whole.left + 100, crop.cropRect!!.left, 0.5f)
        // The phone turned: the frame still leaves out the same part of the shown picture.
        RuntimeEnvironment.setQualifiers("+land")
        // configurationChange applies the landscape qualifier through the same controller, and the
        // wait holds until the crop view is wider than tall.
        AppStart.controller.configurationChange()
        AppStart.until { crop.width > crop.height }
        idle()
        // The picture's drawn bounds: its intrinsic size mapped through the image matrix, then
        // shifted by the padding, in the view's coordinates.
        val shown = RectF(0f, 0f, crop.drawable.intrinsicWidth.toFloat(), crop.drawable.intrinsicHeight.toFloat())
        crop.imageMatrix.mapRect(shown)
        shown.offset(crop.paddingLeft.toFloat(), crop.paddingTop.toFloat())
        // The cut must keep its share of the width. For example, 100 px of a 1000 px frame is 0.1,
        // so a picture now shown 1500 px wide should have the frame's left edge about 150 px in.
        assertEquals(100 / whole.width(), (crop.cropRect!!.left - shown.left) / shown.width(), 0.01f)
        tap(screen.findViewById(R.id.revert))
        // Revert must reset the frame to exactly the shown picture's bounds.
        assertEquals(shown, crop.cropRect)
    }
}
