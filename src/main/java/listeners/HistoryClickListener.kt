package listeners

import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.mlkit.vision.barcode.common.Barcode
import com.talvono.browser.oversea.search.qr.QrFragment

/**
 * The QR scanner's result callback (kind 0, the only one its callers build): the camera is let go
 * and the decoded code is handled by the fragment.
 */
class HistoryClickListener(
    @JvmField val kind: Int,
    @JvmField val cameraProvider: ProcessCameraProvider,
    @JvmField val fragment: QrFragment,
) : (Any?) -> Unit {
    override fun invoke(barcode: Any?) {
        cameraProvider.unbindAll()
        fragment.handleScanResult(barcode as Barcode)
    }
}
