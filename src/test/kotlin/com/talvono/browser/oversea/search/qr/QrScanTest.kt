package com.talvono.browser.oversea.search.qr

import com.talvono.browser.oversea.AppStart
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.qrcode.QRCodeWriter
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import app.dialogs.ConfirmDialog
import java.io.File
import java.time.Duration
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home search bar's QR icon opens the scanner; a code decoded from the camera or an album picture opens its URL in a new tab. */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {
    /** What the camera's decoder would hand over (the camera is the device's): a QR code holding [url]. */
    private fun decodedUrl(url: String) = Barcode(Result(url, null, null, BarcodeFormat.QR_CODE))

    /**
     * A picture file, as a gallery may hand it over: [text] as a QR code, or blank. (A content URI
     * would be read through a ParcelFileDescriptor, whose close Robolectric can't do on Java 17.)
     */
    private fun picture(home: HomeActivity, text: String?): Uri {
        val size = 300
        val code = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, size, size) }
        val pixels = IntArray(size * size) { if (code?.get(it % size, it / size) == true) Color.BLACK else Color.WHITE }
        val file = File(home.cacheDir, "picked-${text.hashCode()}.png")
        file.outputStream().use { Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** The home search bar's QR icon, then the scanner it opens. */
    private fun openScanner(home: HomeActivity): QrFragment {
        AppStart.homeFragment(home).binding!!.searchView.binding.barcodeScan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<QrFragment>().single()
    }

    @Test
    fun qrIconOpensTheScannerAndAScannedUrlLoads() {
        val home = AppStart.launch()
        // The scanned address opens in a tab of its own, beside the page already open.
        home.components.useCases.tabsUseCases.addTab("https://one.test/")
        shadowOf(Looper.getMainLooper()).idle()
        val host = AppStart.navHost(home)
        AppStart.homeFragment(home).binding!!.searchView.binding.barcodeScan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.qrFragment, host.navController.currentDestination!!.id)
        val qr = host.childFragmentManager.fragments.filterIsInstance<QrFragment>().single()
        // No camera permission yet: the rationale for asking shows first.
        val question = ShadowDialog.getLatestDialog() as ConfirmDialog
        assertTrue(question.isShowing)
        qr.handleScanResult(decodedUrl("https://example.com/qr"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("https://example.com/qr", home.components.core.store.state.selectedTab!!.content.url)
        assertTrue("https://one.test/" in home.components.core.store.state.tabs.map { it.content.url })
        assertEquals(R.id.browserFragment, host.navController.currentDestination!!.id)
        // The unanswered question goes with the scanner's screen: none stays over the page.
        assertFalse(question.isShowing)
        // Back from the page goes home, not to the scanner, which would scan the code again.
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.homeFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aScannedTextIsSearched() {
        val home = AppStart.launch()
        openScanner(home).handleScanResult(decodedUrl("talvono qr words"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("https://www.google.com/search?q=talvono%20qr%20words", home.components.core.store.state.selectedTab!!.content.url)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAlbumPictureIsDecodedAndItsUrlOpens() {
        val home = AppStart.launch()
        shadowOf(home.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_PICK).setType("image/*"), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" }
        })
        val qr = openScanner(home)
        // A picture gone before it is read is said to be unreadable, one with no code to hold none;
        // one with a code opens its address.
        val gone = Uri.fromFile(File(home.cacheDir, "gone.png"))
        for ((uri, said) in listOf(gone to R.string.check_uri_failed, picture(home, null) to R.string.qr_code_not_found,
                picture(home, "https://example.com/album") to null)) {
            qr.binding.bottomPanel.performClick()
            shadowOf(home).receiveResult(shadowOf(home).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri))
            if (said != null) AppStart.until { ShadowToast.getTextOfLatestToast() == home.getString(said) }
        }
        AppStart.until { home.components.core.store.state.selectedTab?.content?.url == "https://example.com/album" }
        assertEquals(R.id.browserFragment, AppStart.navHost(home).navController.currentDestination!!.id)
    }

    /** Refused for good (Android asks no more), the scanner's Allow camera leads to the app's page in the settings. */
    @Test
    fun aCameraRefusedForGoodIsAllowedFromTheAppsSettings() {
        val home = AppStart.launch()
        val qr = openScanner(home)
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        qr.binding.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        var allow = AppStart.find(ShadowDialog.getLatestDialog().window!!.decorView, home.getString(R.string.conversation_dialog_confirm))!!
        while (!allow.isClickable) allow = allow.parent as View
        allow.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(home).lastRequestedPermission
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { android.content.pm.PackageManager.PERMISSION_DENIED })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.any { it.action == android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS })
        assertEquals(View.VISIBLE, qr.binding.actionButton.visibility)
    }

    @Test
    fun withTheCameraAllowedTheScannerOpensAndFindsNoCamera() {
        val home = AppStart.launch()
        // Android turns down at once a permission that the manifest doesn't ask for.
        val declared = home.packageManager.getPackageInfo(home.packageName, android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions!!
        assertTrue(Manifest.permission.CAMERA in declared)
        shadowOf(home.application).grantPermissions(Manifest.permission.CAMERA)
        val qr = openScanner(home)
        AppStart.until { ProcessCameraProvider.getInstance(home).isDone }
        shadowOf(Looper.getMainLooper()).idle()
        // The machine has no camera: the scanner stays open with nothing bound, no longer asking for the camera.
        assertEquals(R.id.qrFragment, AppStart.navHost(home).navController.currentDestination!!.id)
        assertNull(qr.camera)
        assertEquals(View.GONE, qr.binding.actionButton.visibility)
    }
}
