/*
 * Shows a sheet dialog for one file, read from the "filename" and "content_size" arguments, with a
 * format icon, the name, the size, and open and action buttons. The view binding exists only from
 * onCreateView to onDestroyView, and onViewCreated fills it in. A configuration change reapplies
 * the width and margins, and resizes any attached RenameDialog too. The action button's text, and
 * whether a warning line shows, depend on whether the active network uses Wi-Fi. Dismissal runs
 * onDismissCallback after the superclass has handled it.
 */
package app.download.dialog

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

import androidx.core.content.ContextCompat

import app.browser.callbacks.ClickRouter
import app.browser.callbacks.ParamClickListener
import app.browser.callbacks.SecondaryClickListener
import app.browser.callbacks3.PromptRequestHandler
import app.support3.FileFormatDetector
import app.eldania.ActionThunk
import app.ui.binding.DownloadInfoBinding
import app.ui.sheet.SheetDialogFragment
import app.util.DbUtil
import app.utils.DimensionUtils

class DownloadInfoDialog : SheetDialogFragment() {
    private var _binding: DownloadInfoBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    var onOpenCallback: (() -> Unit)? = null

    var onDismissCallback: ActionThunk? = null

    var contentLoader: PromptRequestHandler? = null

    var renameDialog: RenameDialog? = null

    private fun applyDialogLayout() {
        val root = binding.root
        val rootLayoutParams = root.layoutParams as FrameLayout.LayoutParams
        // These are whole-screen metrics from the system resources, not the size of the dialog's
        // window.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val screenHeight = Resources.getSystem().displayMetrics.heightPixels
        // The shorter screen side is used, so the width is the same in both orientations; on a
        // 1080x2400 screen ww is 1080 either way.
        val ww = if (screenWidth < screenHeight) screenWidth else screenHeight
        // Leaves 24 dp in total, matching the 12 dp left and right margins set below.
        rootLayoutParams.width =
            ww - DimensionUtils.dp2px(24)
        rootLayoutParams.bottomMargin = DimensionUtils.dp2px(12)
        rootLayoutParams.rightMargin = DimensionUtils.dp2px(12)
        rootLayoutParams.leftMargin = DimensionUtils.dp2px(12)
        rootLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        binding.root.layoutParams = rootLayoutParams
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyDialogLayout()
        // Keeps an open rename dialog sized for the new orientation as well.
        renameDialog?.applyWindowWidth()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DownloadInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held past the view's lifetime.
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments or a filename, the view stays unfilled and no listeners are set.
        val filename = arguments?.getString("filename") ?: return
        // Bundle.getLong returns 0 for a missing key, so a missing size reaches the check below
        // and leaves the size text unset.
        val contentSize = arguments?.getLong("content_size") ?: return

        applyDialogLayout()

        binding.closeButton.setOnClickListener(SecondaryClickListener(this, 5))

        val fmt = FileFormatDetector.detectFormat(filename)
        binding.fileIcon.setImageResource(fmt.iconRes)

        binding.filenameText.text = filename
        // A zero or negative size is treated as unknown and shows no size.
        if (contentSize > 0) {
            binding.sizeText.text = DbUtil.formatSize(contentSize)
        }

        binding.openButton.setOnClickListener(ParamClickListener(1, this, filename))
        binding.actionButton.setOnClickListener(ClickRouter(this, 5))

        val cm = ContextCompat.getSystemService(requireContext(), ConnectivityManager::class.java)
        val caps = cm?.getNetworkCapabilities(cm.activeNetwork)
        // With no ConnectivityManager, no active network or no capabilities, this falls back to
        // false, so the warning is shown.
        val isWifi = caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false

        if (isWifi) {
            binding.warningText.visibility = View.GONE
            binding.actionButton.setText(2131952579)
        } else {
            binding.warningText.visibility = View.VISIBLE
            binding.warningText.setText(2131951794)
            binding.actionButton.setText(2131951793)
        }
    }
}
