package com.talvono.browser.oversea.search.qr

import com.talvono.browser.oversea.AppStart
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
}
