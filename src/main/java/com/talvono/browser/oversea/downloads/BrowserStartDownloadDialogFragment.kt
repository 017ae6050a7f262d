/*
 * Shows a confirmation dialog for a download, reading the file name and size from its arguments
 * and reporting the user's choices through settable callbacks. onCreateView inflates the layout
 * and builds the binding, onViewCreated fills it and wires the close, rename and download buttons,
 * and onDestroyView clears it again. Renaming opens a second dialog whose result updates this
 * one's icon and name and is passed on through onFilenameChanged. A check of the active network
 * switches the texts to a mobile-data warning when it is not Wi-Fi, and the dialog's width is set
 * again on each configuration change.
 */
package com.talvono.browser.oversea.downloads

import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.talvono.browser.oversea.R
import androidx.viewbinding.ViewBindings
import com.google.android.material.imageview.ShapeableImageView
import databinding.DialogBrowserStartDownloadBinding
import app.utils.DimensionUtils as DensityUtils
import downloadui.ContentController
import app.support3.FileFormatDetector as FileTypeUtils
import kotlin.math.min
import mozilla.components.feature.downloads.toMegabyteOrKilobyteString

class BrowserStartDownloadDialogFragment : DialogFragment() {

    companion object {
        /**
         * Size threshold: only a content size above zero is shown, so an unknown size of 0 or a
         * negative value leaves the size text as the layout has it.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Set only between onCreateView and onDestroyView; every binding!! access below relies on
     * running inside that window.
     */
    private var binding: DialogBrowserStartDownloadBinding? = null

    var onFilenameChanged: ((String) -> Unit)? = null
    var onPositiveClick : (() -> Unit)? = null
    var onDismissCallback : (() -> Unit)? = null

    /**
     * Used here only to pass configuration changes on.
     */
    var contentController : ContentController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getString gives null for a missing key, so the dialog stays unfilled without a file
        // name; getLong gives 0 for a missing key, so only absent arguments return at the next
        // line.
        val filename = arguments?.getString("filename") ?: return
        val contentSize = arguments?.getLong("content_size") ?: return
        updateDialogLayout()
        binding !!.closeIcon.setOnClickListener {
            dismiss()
        }
        val format = FileTypeUtils.detectFormat(filename)
        binding !!.fileIcon.setImageResource(format.iconRes)
        binding !!.filename.text = filename
        if (contentSize > DEFAULT_VALUE) {
            binding !!.fileSize.text = contentSize.toMegabyteOrKilobyteString()
        }
        binding !!.editFilename.setOnClickListener {
            val standardFilename = filename
            // The name captured above stays the one this dialog was opened with, even after
            // several renames.
            EditDownloadFilenameDialogFragment()
                .apply {
                    // Qualified with this@ because inside apply the bare names refer to the rename
                    // dialog's own members, not this fragment's.
                    onFilenameChanged = { newFilename: String ->
                        val newFormat = FileTypeUtils.detectFormat(newFilename)
                        this@BrowserStartDownloadDialogFragment.binding!!.fileIcon.setImageResource(newFormat.iconRes)
                        this@BrowserStartDownloadDialogFragment.binding!!.filename.text = newFilename
                        this@BrowserStartDownloadDialogFragment.onFilenameChanged?.invoke(newFilename)
                    }
                    arguments = Bundle().apply {
                        // The name shown now (an earlier rename's); the standard one is the name this dialog was opened with.
                        putString("filename", this@BrowserStartDownloadDialogFragment.binding!!.filename.text.toString())
                        putString("standard_filename", standardFilename)
                    }
                }
                .show(parentFragmentManager, "EditDownloadFilenameDialogFragment")
        }
        // dismiss() also reaches onDismiss, so onDismissCallback runs for a confirmed download as
        // well as a cancelled one.
        binding !!.positive.setOnClickListener {
            dismiss()
            onPositiveClick?.invoke()
        }

        val connectivityManager = requireContext().getSystemService<ConnectivityManager>()
        val capabilities =
            connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
        // With no active network the capabilities are null and the comparison is false, so being
        // offline gets the same mobile-data warning as a cellular connection.
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
        if (!isWifi) {
            binding !!.dataNetworkTips.isVisible = true
            binding !!.dataNetworkTips.setText(R.string.browser_start_download_dialog_non_wifi_tips)
            binding !!.positive.setText(R.string.browser_start_download_dialog_non_wifi_positive)
        } else {
            binding !!.dataNetworkTips.isVisible = false
            binding !!.positive.setText(R.string.mozac_feature_downloads_dialog_download)
        }
    }

    private fun updateDialogLayout() {
        // The cast requires the root to sit in a FrameLayout; any other parent's params would
        // throw here.
        val params = binding !!.root.layoutParams as FrameLayout.LayoutParams
        // The shorter side of the whole display, so the width is the same in portrait and
        // landscape, e.g. 1080 by 2400 pixels gives 1080 minus 24 dp.
        val minSize = min(
            Resources.getSystem().displayMetrics.widthPixels,
            Resources.getSystem().displayMetrics.heightPixels
        )
        // The 24 dp taken off matches the two 12 dp side margins set below.
        params.width = minSize - DensityUtils.dp2px(24)
        params.bottomMargin = DensityUtils.dp2px(12)
        params.rightMargin = DensityUtils.dp2px(12)
        params.leftMargin = DensityUtils.dp2px(12)
        params.gravity = Gravity.CENTER_HORIZONTAL
        binding !!.root.layoutParams = params
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateDialogLayout()
        // Re-applied on each change so the width follows a new display size.
        contentController?.onConfigurationChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the dialog places the view itself.
        val view = inflater.inflate(R.layout.dialog_browser_start_download, container, false)
        // Each lookup throws a NullPointerException naming the resource if the inflated layout
        // lacks that id, even for views the binding does not keep.
        val closeIcon = ViewBindings.findChildViewById<View>(view, R.id.close_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.close_icon)}")
        val dataNetworkTips = ViewBindings.findChildViewById<View>(view, R.id.data_network_tips) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.data_network_tips)}")
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider) as View?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.divider)}")
        val downloadInfoLayout = ViewBindings.findChildViewById<View>(view, R.id.download_info_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.download_info_layout)}")
        val editFilename = ViewBindings.findChildViewById<View>(view, R.id.edit_filename) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.edit_filename)}")
        val fileIcon = ViewBindings.findChildViewById<View>(view, R.id.file_icon) as ShapeableImageView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.file_icon)}")
        val fileSize = ViewBindings.findChildViewById<View>(view, R.id.file_size) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.file_size)}")
        val filename = ViewBindings.findChildViewById<View>(view, R.id.filename) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.filename)}")
        val infoLayout = ViewBindings.findChildViewById<View>(view, R.id.info_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.info_layout)}")
        val positive = ViewBindings.findChildViewById<View>(view, R.id.positive) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.positive)}")
        val scrollView = ViewBindings.findChildViewById<View>(view, R.id.scroll_view) as ScrollView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.scroll_view)}")
        val title = ViewBindings.findChildViewById<View>(view, R.id.title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
        // The root is cast to ConstraintLayout, so the layout's top element must be one.
        binding = DialogBrowserStartDownloadBinding(
            view as ConstraintLayout,
            closeIcon,
            dataNetworkTips,
            divider,
            editFilename,
            fileIcon,
            fileSize,
            filename,
            positive,
        )
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Released so the destroyed view hierarchy is not held past the view's lifetime.
        binding = null
    }

    /**
     * A dismissal during a configuration change skips the callback.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Gone with a rotation, the download stays in its tab and is asked about again.
        if (activity?.isChangingConfigurations != true) onDismissCallback?.invoke()
    }
}
