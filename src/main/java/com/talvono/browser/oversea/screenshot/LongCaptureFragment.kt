/*
 * Displays a long screenshot saved at a file path that arrives in the fragment's arguments, and
 * lets the screenshot flow save or hand over that file. The path is read lazily from the
 * "capture_path" argument. capture copies the file into the media album, and getCaptureFile
 * returns it. onViewCreated shows the file in a zoomable viewer fitted to the screen width. The
 * view binding is held only between onCreateView and onDestroyView.
 */
package com.talvono.browser.oversea.screenshot

import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.ui.binding.ImageViewerBinding
import com.talvono.browser.oversea.utils.MediaStoreUtils
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.utils.DimensionUtils
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.screenshot.ScreenshotCapturer
import com.davemorrissey.labs.subscaleview.ImageSource

class LongCaptureFragment: Fragment(), ScreenshotCapturer {

    /**
     * Lazy, so the arguments are first read when a method needs the path, not at construction.
     */
    private val imagePath by lazy(::initImagePath)

    private var binding: ImageViewerBinding? = null

    override suspend fun capture(): Boolean {
        if(imagePath == null || imagePath!!.isBlank()) {
            return false
        }
        val file = File(imagePath!!)
        if(!file.exists()) return false
        // The album entry gets a millisecond-timestamp name; success means only that the insert
        // returned a non-null Uri.
        val uri = MediaStoreUtils.insertPic2Album(requireActivity(), file, "screenshot_long_${System.currentTimeMillis()}.png")
        return uri != null
    }

    override fun cancel() {
    }

    override suspend fun getCaptureFile() : File? {
        if(imagePath == null || imagePath!!.isBlank()) {
            return null
        }
        val file = File(imagePath!!)
        if(!file.exists()) {
            return null
        }
        return file
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImageViewerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no path or a missing file the viewer stays empty.
        if(imagePath == null || !File(imagePath!!).exists()) {
            return
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Only the bounds are decoded, to learn the image width
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            withContext(Dispatchers.IO) {
                BitmapFactory.decodeFile(imagePath, options)
            }
            binding!!.imageView.apply {
                val uri = Uri.fromFile(File(imagePath!!)) ?: throw NullPointerException("Uri must not be null")
                setImage(ImageSource.uri(uri))
                setOnImageEventListener(object : SubsamplingScaleImageView.DefaultOnImageEventListener() {})
                // Fits the image width to the screen less the padding on both sides, e.g. (1080 −
                // 2·60 px) / 1920 px wide image = 0.5.
                val ratio = (Resources.getSystem().displayMetrics.widthPixels - DimensionUtils.dpToPx(EMPTY_PADDING) * SCALE_TWO) / options.outWidth
                // Lets the user zoom to at least twice the fitted scale.
                maxScale = max(ratio, maxScale) * SCALE_TWO
                // Starts at the fitted scale with the view centred on the image's top-left point.
                setScaleAndCenter(ratio, PointF(0f, 0f))
            }
        }
    }

    private fun initImagePath(): String? {
        return arguments?.getString("capture_path")
    }

    internal companion object {
        /**
         * In dp; it is applied once per side through SCALE_TWO.
         */
        private const val EMPTY_PADDING = 20
        private const val SCALE_TWO = 2f
    }
}
