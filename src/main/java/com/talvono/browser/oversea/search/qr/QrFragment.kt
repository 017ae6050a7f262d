/*
 * Scans QR codes for the browser: the user picks an image from the album, the image becomes an ML
 * Kit InputImage, a one-off barcode scanner reads it, and the first code's raw value is passed to
 * HomeActivity to open in a tab. The view binding lives only between onCreateView and
 * onDestroyView. onViewCreated shows the album and torch panels when PackageChecker allows it,
 * then requests camera permission. Failures are reported through a single shared toast in
 * ToastHolder.
 */
package com.talvono.browser.oversea.search.qr

import java.io.IOException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.lifecycleScope
import mozilla.components.browser.state.selector.selectedTab
import app.browser.callbacks.LazyProvider
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.NavHostActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.utils.BitmapUtils
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import app.ui.binding.QrScannerBinding
import app.utils.DimensionUtils
import com.talvono.browser.oversea.ext.requireComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.HistoryClickListener
import mozilla.components.support.base.log.logger.Logger
import app.browser.callbacks2.PermissionRequestFragment
import permissions.PermissionResultSwitch as QrCallback
import app.support3.PackageChecker
import app.support3.PermissionUtils
import app.ads2.ToastHolder

class QrFragment : PermissionRequestFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * tree after the view is gone.
     */
    private var _binding: QrScannerBinding? = null

    /**
     * Crashes if used before [onCreateView] or after [onDestroyView].
     */
    val binding get() = _binding!!
    var cameraProvider: ProcessCameraProvider? = null
    @JvmField var camera: androidx.camera.lifecycle.LifecycleCamera? = null
    private val logger = Logger("mozac-qr")
    val scanner by lazy(LazyProvider(6))
    /**
     * Registered as a field initializer because AndroidX requires registerForActivityResult before
     * the fragment reaches STARTED. A result with no data URI, such as a cancelled pick, returns
     * early without any toast.
     */
    val choosePictureLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data ?: return@registerForActivityResult
            // The resolver may return null. Since null is not equal to "image/webp", such URIs go
            // down the file path.
            val mimeType = requireContext().contentResolver.getType(uri)
            lifecycleScope.launch {
                // WebP images are decoded to a bitmap first, everything else is read from the file
                val inputImage = if (mimeType != "image/webp") {
                    // A picture that can't be opened (gone, not on the device) is told like a WebP that fails.
                    try { InputImage.fromFilePath(requireContext(), uri) } catch (e: IOException) { null }
                } else {
                    // The padding is 10 dp converted to pixels. A null bitmap leaves inputImage
                    // null, which leads to the failure toast. The bitmap is passed with rotation
                    // 0.
                    BitmapUtils.webpUriToPngBitmapWithPadding(requireContext(), uri, DimensionUtils.dpToPx(10))?.let {
                        InputImage.fromBitmap(it, 0)
                    }
                }
                if (inputImage != null) {
                    analyzeImageFromAlbum(inputImage)
                } else {
                    // The previous toast is cancelled so repeated failures replace each other
                    // instead of queuing. The application context lets the toast outlive this
                    // fragment.
                    ToastHolder.toast?.cancel()
                    ToastHolder.toast = Toast.makeText(AppGlobals.applicationContext, null, Toast.LENGTH_SHORT).apply {
                        setText(R.string.check_uri_failed)
                        show()
                    }
                }
            }
        }

    /**
     * Nothing happens if rawValue is null or the host is not a HomeActivity. Private mode is true
     * only when a selected tab exists and is private; with no selected tab it is false.
     */
    fun handleScanResult(barcodes: Barcode) {
        val activity = activity
        barcodes.rawValue?.let {
            logger.debug("result:$it")
            (activity as? HomeActivity)?.openBrowserAndLoad(
                it,
                true,
                BrowserDirection.FromQr,
                prePrivateMode = requireComponents.core.store.state.selectedTab?.content?.private == true,
            )
        }
    }

    /**
     * Uses attachToParent false because the fragment manager adds the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = QrScannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Clearing the binding after super makes any later use of binding throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * This is a hard cast, so a host that is not a NavHostActivity throws ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as NavHostActivity).requireSupportActionBar().hide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When unsupported, both panels keep their layout visibility and get no click handlers.
        if (PackageChecker.isSupported(requireContext())) {
            binding.apply {
                bottomPanel.visibility = View.VISIBLE
                topPanel.visibility = View.VISIBLE
                bottomPanel.setOnClickListener(pickImage(this@QrFragment))
                topPanel.setOnClickListener(toggleTorch(this@QrFragment))
            }
        }
        // The permission request runs on every view creation. The action button lets the user
        // request it again.
        requestPermissions(PermissionUtils.cameraPermissions, true, false, QrCallback(this, 5))
        binding.actionButton.setOnClickListener(requestCameraAgain(this))
    }

    private fun analyzeImageFromAlbum(inputImage: InputImage) {
        // Each album image gets its own client, which is closed once the scan succeeds or fails.
        val scanner = BarcodeScanning.getClient()
        scanner.process(inputImage)
            .addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    // Only barcodes[0] is used. lifecycleScope already runs on the main thread,
                    // and its coroutine is cancelled if the fragment is destroyed during the 500
                    // ms delay, so no navigation follows.
                    lifecycleScope.launch {
                        // Short pause before the scan result is handled on the main thread
                        delay(500)
                        withContext(Dispatchers.Main) {
                            handleScanResult(barcodes[0])
                        }
                    }
                } else {
                    // No code in the image: a toast says so (as this listener's Java copy,
                    // QrAlbumAnalyzeCallback, does).
                    ToastHolder.toast?.cancel()
                    ToastHolder.toast = Toast.makeText(AppGlobals.applicationContext, null, Toast.LENGTH_SHORT).apply {
                        setText(R.string.qr_code_not_found)
                        show()
                    }
                }
                // Closing here is fine because the launched coroutine only needs the Barcode, not
                // the client.
                scanner.close()
            }
            .addOnFailureListener {
                // A failed scan only prints the stack trace; the user gets no toast.
                it.printStackTrace()
                scanner.close()
            }
    }

    class BarcodeScannerHolder(val callback: HistoryClickListener) {
        val logger = Logger("mozac-qr")
        /**
         * A builder with no formats set gives a scanner for all supported barcode formats.
         */
        val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().build())
    }
}
