/*
 * Shows the image from the capture_path argument in a crop view and serves as a ScreenshotCapturer
 * for the parent screenshot screen. Both getCaptureFile and capture write the current crop to a
 * new PNG, named by the current time, in the app's external Screenshot directory. capture then
 * inserts that PNG into the album, and cancel resets the crop view. Each capturer call reads the
 * binding, so it needs a live view.
 */
package com.talvono.browser.oversea.screenshot

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ads2.ToastHolder
import app.screenshot.ScreenshotCapturer
import app.ui.binding.CropBinding
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.utils.MediaStoreUtils
import java.io.File

class NormalCaptureFragment : Fragment(), ScreenshotCapturer {

    private var _binding: CropBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    /**
     * Read once, on first access; a missing argument leaves it null, and then no image is loaded.
     */
    private val initialPath by lazy {
        arguments?.getString("capture_path")
    }

    /**
     * Each call writes another crop file, so two calls give two separate files.
     */
    override suspend fun getCaptureFile(): File? = getCropFile()

    override suspend fun capture(): Boolean {
        // A failed crop returns false before the album is touched.
        val file = getCropFile() ?: return false
        val activity = requireActivity()
        // Success means the album insert returned a non-null result.
        return MediaStoreUtils.insertPic2Album(
            activity,
            file,
            "screenshot_normal_${System.currentTimeMillis()}.png"
        ) != null
    }

    private suspend fun getCropFile(): File? {
        val screenshotDir = requireContext().getExternalFilesDir("Screenshot")
        val screenshotFile = File(screenshotDir, "screenshot_crop_${System.currentTimeMillis()}.png")
        // Any exception from saving is printed and counted as failure, so callers see only a null
        // file.
        val cropResult = try {
            binding.cropImageView.saveCroppedImage(screenshotFile)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return if (cropResult) screenshotFile else null
    }

    override fun cancel() {
        // The duration constant goes straight to the crop view's reset.
        binding.cropImageView.resetImage(IMAGE_REVERT_DURATION)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return CropBinding.inflate(inflater, container, false)
            .also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancels the toast held in the shared ToastHolder, so the crop tip replaces any earlier
        // one.
        ToastHolder.toast?.cancel()
        // Made with null text, then given the tip text and a long duration before it is shown.
        ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT).apply {
            setText(R.string.mozac_feature_screenshot_crop_tip)
            duration = Toast.LENGTH_LONG
            show()
        }
        initialPath?.let {
            val file = File(it)
            // A missing file is skipped without notice, which leaves the crop view empty.
            if (file.exists()) {
                val uri = Uri.fromFile(file)
                binding.cropImageView.loadImage(uri)
            }
        }
    }

    companion object {
        private const val IMAGE_REVERT_DURATION = 50
    }

}
