package com.talvono.browser.oversea.search.qr

import com.talvono.browser.oversea.AppStart
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import app.dialogs.ConfirmDialog
import java.lang.reflect.Proxy
import java.time.Duration
import mozilla.components.browser.state.selector.selectedTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The home search bar's QR icon opens the scanner; a decoded code opens its URL in a new tab. */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {
    /** What the camera's decoder would hand over (the decoder is the device's): a QR code holding [url]. */
    private fun decodedUrl(url: String) = Barcode(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BarcodeSource::class.java)) { _, method, _ ->
        when (method.name) {
            "getRawValue", "getDisplayValue" -> url
            "getFormat" -> Barcode.FORMAT_QR_CODE
            "getValueType" -> Barcode.TYPE_URL
            else -> null
        }
    } as BarcodeSource)

    @Test
    fun qrIconOpensTheScannerAndAScannedUrlLoads() {
        val home = AppStart.launch()
        val host = AppStart.navHost(home)
        AppStart.homeFragment(home).binding!!.searchView.binding.barcodeScan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.qrFragment, host.navController.currentDestination!!.id)
        val qr = host.childFragmentManager.fragments.filterIsInstance<QrFragment>().single()
        // No camera permission yet: the rationale for asking shows first.
        assertTrue((ShadowDialog.getLatestDialog() as ConfirmDialog).isShowing)
        qr.handleScanResult(decodedUrl("https://example.com/qr"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("https://example.com/qr", home.components.core.store.state.selectedTab!!.content.url)
        assertEquals(R.id.browserFragment, host.navController.currentDestination!!.id)
    }

    @Test
    fun aScannedTextIsSearched() {
        val home = AppStart.launch()
        AppStart.homeFragment(home).binding!!.searchView.binding.barcodeScan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<QrFragment>().single()
            .handleScanResult(decodedUrl("talvono qr words"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("https://www.google.com/search?q=talvono%20qr%20words", home.components.core.store.state.selectedTab!!.content.url)
    }

    @Test
    fun theAlbumPanelOpensTheImagePicker() {
        val home = AppStart.launch()
        val pick = Intent(Intent.ACTION_PICK).setType("image/*")
        shadowOf(home.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "gallery"; name = "gallery.Pick" }
        })
        AppStart.homeFragment(home).binding!!.searchView.binding.barcodeScan.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val qr = AppStart.navHost(home).childFragmentManager.fragments.filterIsInstance<QrFragment>().single()
        qr.binding.bottomPanel.performClick()
        val started = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, started.action)
        assertEquals("image/*", started.type)
    }
}
