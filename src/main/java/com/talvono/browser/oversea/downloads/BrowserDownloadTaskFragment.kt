/*
 * Shows one download, chosen by the downloadId navigation argument, as a detail page. Two store
 * flows tied to the view lifecycle do the work: one pops the page when the download leaves the
 * store, and the other redraws the icon, name, size and action button whenever its state changes.
 * showDownloadState maps each status to the button's label and progress, and to a click that
 * either sends a pause, resume, retry or restart command through sendDownloadCommand or installs
 * or opens the finished file. The latest state is kept in downloadState so that onResume can
 * redraw it and the share menu item can share its file. A native ad slot is filled once the view
 * is started, or hidden when no config or ad is found.
 */
package com.talvono.browser.oversea.downloads

import app.providers.ProviderSwitch
import app.browser.binding.NativeAdBinding
import ads.nativead.NativeAdItem
import args.DownloadArgs
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.utils.AdUtils
import app.ui.binding.DetailScrollBinding
import download.getDownloadPath
import download.isApk
import download.useBroadcast
import com.talvono.browser.oversea.ext.requireComponents
import ext.setToolbarTitle
import ext.share
import app.support3.FileFormatDetector.detectFormat
import java.io.File
import app.ads2.ToastHolder
import app.ads2.AdConfigUtils
import util.formatSize
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.prompt.ShareData
import mozilla.components.lib.state.ext.flowScoped
import coil3.load

/**
 * 下载（DownloadTask）单项任务详情
 */
class BrowserDownloadTaskFragment :
    Fragment(),
    MenuProvider {
    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView, so
     * reading binding outside that window throws.
     */
    private var _binding: DetailScrollBinding? = null
    private val binding get() = _binding!!

    /**
     * Last state received from the store flow; it is null until the first emission, and then
     * onResume draws nothing and share does nothing.
     */
    var downloadState: DownloadState? = null

    companion object {
        /**
         * Sends a command in one of two ways, chosen by useBroadcast: as a broadcast carrying the
         * id under "downloadId", or as a startService intent to DownloadService carrying the id
         * under "extra_download_id". A receiver must read the key that matches the path taken.
         */
        @JvmStatic
        fun sendDownloadCommand(context: Context, action: String, downloadId: String) {
            if (useBroadcast(context)) {
                val intent = Intent(action).apply {
                    // Setting the package limits delivery to receivers in this app's package.
                    setPackage(context.applicationContext.packageName)
                    putExtra("downloadId", downloadId)
                }
                context.sendBroadcast(intent)
            } else {
                val intent = Intent(context, DownloadService::class.java).apply {
                    this.action = action
                    putExtra("extra_download_id", downloadId)
                }
                context.startService(intent)
            }
        }
    }

    /**
     * Inflates menu_download; the RESUMED registration in onViewCreated decides when this menu is
     * present.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_download, menu)
    }

    /**
     * Sets the button's text, progress and click action for one status. It is called both from the
     * store flow and from onResume, and it rebinds the click listener each time, so the listener
     * captures the newest state's id.
     */
    fun showDownloadState(state: DownloadState) {
        when (state.status) {
            DownloadState.Status.DOWNLOADING,
            DownloadState.Status.INITIATED,
            -> {
                val totalBytes = state.contentLength
                // When the length is unknown or zero, the text gives the bytes so far and the
                // progress is left as it was, which also avoids dividing by zero.
                if (totalBytes != null && totalBytes > 0) {
                    val downloadedBytes = state.currentBytesCopied
                    binding.progressBar.setText(
                        requireContext().getString(
                            R.string.browser_downloads_text_size,
                            formatSize(downloadedBytes),
                            formatSize(totalBytes),
                        ),
                    )
                    // Worked number: 512 KB of 2048 KB gives 0.25 * 100 = 25. The float division
                    // avoids the integer truncation that would give 0 for every partial download.
                    binding.progressBar.progress = (downloadedBytes.toFloat() / totalBytes * 100).toInt()
                } else {
                    binding.progressBar.setText(formatSize(state.currentBytesCopied))
                }
                binding.progressBar.setOnClickListener {
                    sendDownloadCommand(requireContext(), DownloadService.ACTION_PAUSE, state.id)
                }
            }

            // Paused leaves progress as last drawn, so the bar still shows how far the download
            // got while the label offers to resume.
            DownloadState.Status.PAUSED -> {
                binding.progressBar.setText(requireContext().getString(R.string.browser_downloads_resume))
                binding.progressBar.setOnClickListener {
                    sendDownloadCommand(requireContext(), DownloadService.ACTION_RESUME, state.id)
                }
            }

            DownloadState.Status.CANCELLED -> {
                // Cancelled fills the bar to 100, and the click sends ACTION_RETRY rather than
                // ACTION_RESUME.
                binding.progressBar.progress = 100
                binding.progressBar.setText(requireContext().getString(R.string.browser_downloads_resume))
                binding.progressBar.setOnClickListener {
                    sendDownloadCommand(requireContext(), DownloadService.ACTION_RETRY, state.id)
                }
            }

            DownloadState.Status.FAILED -> {
                binding.progressBar.setText(requireContext().getString(R.string.browser_downloads_cancelled))
                binding.progressBar.setOnClickListener {
                    sendDownloadCommand(requireContext(), DownloadService.ACTION_RESTART, state.id)
                }
                // Cancelling the toast kept in ToastHolder first means each FAILED redraw,
                // including the one from onResume, replaces the previous toast instead of queuing
                // another.
                ToastHolder.toast?.cancel()
                ToastHolder.toast = Toast.makeText(AppGlobals.getContext(), null, Toast.LENGTH_SHORT).apply {
                    setText(R.string.browser_downloads_download_reset)
                    show()
                }
            }

            DownloadState.Status.COMPLETED -> {
                binding.progressBar.progress = 100
                if (state.isApk()) {
                    val context = this.requireContext()
                    val path = state.filePath
                    // The archive is read only when the file exists; a missing file or an APK the
                    // package manager cannot parse leaves archive null, which the check below
                    // treats as installable.
                    val archive = File(path).takeIf { it.exists() }?.let {
                        context.packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES)
                    }
                    // Before API 28 (P) only versionCode exists; from P on, longVersionCode also
                    // carries the major version in its upper 32 bits.
                    val installVersionCode = when {
                        archive == null -> null
                        Build.VERSION.SDK_INT < Build.VERSION_CODES.P -> archive.versionCode.toLong()
                        else -> archive.longVersionCode
                    }
                    // Version of the same package already on the device; NameNotFoundException
                    // means it is not installed and yields null.
                    val localVersionCode = archive?.let {
                        try {
                            val localVersion = context.packageManager.getPackageInfo(it.packageName, 0)
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                                localVersion.versionCode.toLong()
                            } else {
                                localVersion.longVersionCode
                            }
                        } catch (e: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                    // Install is offered when either version is unknown or the installed one is
                    // older, e.g. installed 41 against archive 42. An equal or newer installed
                    // code, e.g. 42 against 42, offers open instead.
                    if (installVersionCode == null || localVersionCode == null || localVersionCode < installVersionCode) {
                        // 安装
                        binding.progressBar.setText(requireContext().getString(R.string.browser_downloads_install))
                        binding.progressBar.setOnClickListener {
                            getDownloadUseCases(requireContext()).install(state)
                        }
                    } else {
                        // 打开
                        binding.progressBar.setText(requireContext().getString(R.string.browser_downloads_open))
                        binding.progressBar.setOnClickListener {
                            getDownloadUseCases(requireContext()).open(state)
                        }
                    }
                } else {
                    // 打开
                    binding.progressBar.setText(requireContext().getString(R.string.browser_downloads_open))
                    binding.progressBar.setOnClickListener {
                        val context = this.requireContext()
                        getDownloadUseCases(context).open(state)
                    }
                }
            }
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = DetailScrollBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding after the view is destroyed releases the view hierarchy; any later
        // read of binding throws.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        setToolbarTitle(getString(R.string.browser_downloads))
        // The installed-version check in showDownloadState reads the device, not the store, and
        // distinctUntilChanged suppresses equal states. Redrawing here is therefore what can turn
        // Install into Open after the package has been installed.
        downloadState?.let { state ->
            showDownloadState(state)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passing RESUMED ties the menu to the view's resumed state, so the menu is removed when
        // the view pauses or is destroyed.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        setToolbarTitle(getString(R.string.browser_downloads))

        val args: DownloadArgs by navArgs()
        val downloadId = args.downloadId
        // A blank id cannot match any download, so the page closes before either collector starts.
        if (downloadId.isBlank()) {
            findNavController().popBackStack()
            return
        }
        // This collector runs on every store change and closes the page as soon as no download in
        // the store has this id, for example after it is removed.
        requireComponents.core.store.flowScoped(viewLifecycleOwner) { flow ->
            flow.map { state ->
                state.downloads.values
            }.collect { downloads ->
                val status = downloads.filter { state ->
                    state.id == downloadId
                }
                if (status.isEmpty()) {
                    findNavController().popBackStack()
                }
            }
        }
        // mapNotNull skips store states without this id, and distinctUntilChanged skips emissions
        // where this download is unchanged, so unrelated store changes cause no redraw.
        requireComponents.core.store.flowScoped(viewLifecycleOwner) { flow ->
            flow.mapNotNull { state ->
                state.downloads[downloadId]
            }.distinctUntilChanged().collect { downloadState ->
                if (!isAdded) return@collect

                this@BrowserDownloadTaskFragment.downloadState = downloadState
                val context = requireContext()
                val downloadPath = getDownloadPath(context, downloadState)
                // A finished APK that exists on disk is loaded from its path; every other case
                // shows the icon resource for the format detected from the file name.
                if (downloadState.status == DownloadState.Status.COMPLETED && downloadState.isApk() && File(downloadPath).exists()) {
                    binding.imageView.load(downloadPath)
                } else {
                    val formatEnum = detectFormat(downloadState.fileName)
                    binding.imageView.load(formatEnum.iconRes)
                }

                binding.descriptionText.text = downloadState.fileName

                val totalBytes = downloadState.contentLength
                // The size line is written only for a known positive length, so an unknown length
                // keeps whatever text the layout or an earlier state left.
                if (totalBytes != null && totalBytes > 0) {
                    binding.titleText.text = formatSize(totalBytes)
                }

                showDownloadState(downloadState)
            }
        }

        // 广告位
        AppGlobals.initProvider
        // The ad coroutine starts once the view lifecycle reaches STARTED and is cancelled with
        // the view; removeAllViews clears the frame first so no earlier ad view stays.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            binding.contentFrame.removeAllViews()

            // monkey环境禁用广告显示
            if (ActivityManager.isUserAMonkey()) {
                binding.contentFrame.visibility = View.GONE
                return@launchWhenStarted
            }

            // Each early return below hides the frame, so the page shows no empty ad space when
            // the slot has no config or no ad is returned.
            val config = AppGlobals.baseAppViewModel.getSlotAdConfig("browserDownloadPage").second as String?
            if (config == null) {
                binding.contentFrame.visibility = View.GONE
                return@launchWhenStarted
            }
            AppGlobals.initProvider
            // Only the first ad returned for the slot is used.
            val nativeAdHolder = AdUtils.getNativeAd(
                requireContext(),
                config,
                "browserDownloadPage",
                "download_task_ad",
            ).firstOrNull()
            if (nativeAdHolder == null) {
                binding.contentFrame.visibility = View.GONE
                return@launchWhenStarted
            }
            val nativeAdBinding = NativeAdBinding.inflate(LayoutInflater.from(requireContext()))
            // A holder without a nativeAd yields a null item, and then nothing is added and the
            // frame keeps its earlier visibility.
            val adItem = nativeAdHolder.nativeAd?.let {
                // The item's id is the ad object's hash code as a string, and the wrapped item is
                // also stored back on the holder as adInfo.
                val item = NativeAdItem(it.hashCode().toString(), it, null)
                nativeAdHolder.adInfo = ProviderSwitch(item, 8)
                item
            }
            adItem?.let { ad ->
                ad.bindAdView(nativeAdBinding)
                // Every click on this ad records a click for the browserDownloadPage slot.
                ad.clickListener = {
                    AdConfigUtils.recordAdClick("browserDownloadPage")
                }
                binding.contentFrame.addView(nativeAdBinding.root)
                binding.contentFrame.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only the share item is handled; returning false for other ids leaves them to other menu
     * handlers.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // The share screen that action_share_file named is not in the app: the file is shared
            // as the downloads list's row menu shares it.
            R.id.share -> {
                // When no state has arrived yet, the share is skipped but the item still returns
                // true as handled.
                downloadState?.let { requireContext().share(listOf(ShareData(it.fileName, null, it.filePath))) }
                true
            }

            else -> false
        }
    }
}
