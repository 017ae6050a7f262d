/*
 * Shows download items in a list, where each row binds an icon, checkbox, filename, size and
 * domain text, progress bar and status button from a DownloadItem. A full bind runs every step,
 * while a payload bind re-runs only the steps tied to each string key, so callers must send those
 * exact keys. The adapter-wide selectionState decides whether taps toggle selection or act on the
 * download. By status, taps pause, resume or retry through sendAction, and a completed download
 * opens its menu from the status button or is removed from the row.
 */
package com.talvono.browser.oversea.library.browserdownloads

import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import base.BaseListAdapter
import base.BaseViewHolder
import app.download.DownloadHandler as BrowserDownloadInteractor
import app.download.DownloadItem
import coil3.load
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.library.downloads.DownloadFragmentState
import databinding.ItemBrowserDownloadBinding
import app.support3.FileFormatDetector.detectFormat as getFileFormat
import java.io.File
import mozilla.components.feature.downloads.toMegabyteOrKilobyteString
import mozilla.components.browser.state.state.content.DownloadState.Status

class BrowserDownloadAdapter(
    val downloadsFeature: BrowserDownloadInteractor
) : BaseListAdapter<DownloadItem, BrowserDownloadAdapter.ViewHolder>(null) {

    /**
     * Every row reads this when it binds, so rows already on screen pick up a change only when
     * they are rebound, for example with the update_mode payload.
     */
    var selectionState: DownloadFragmentState.Mode = DownloadFragmentState.Mode.Normal

    inner class ViewHolder(val binding: ItemBrowserDownloadBinding) : BaseViewHolder(binding.root) {

        override fun bind(item: Any) {
            item as DownloadItem

            loadIcon(item)

            updateCheckbox(item)

            binding.filename.text = item.fileName

            updateDescription(item)

            updateStatusIcon(item)

            bindClickListeners(item)
        }

        /**
         * Unknown keys and non-String payloads are ignored. update_status also rebinds the click
         * listeners, since the status picks the action, and it reloads the icon on completion so a
         * finished apk can show the file itself.
         */
        override fun bindWithPayloads(item: Any, payloads: MutableList<Any>) {
            item as DownloadItem

            payloads.forEach {
                if (it is String) {
                    when (it) {
                        "update_progress" -> {
                            updateDescription(item)
                        }
                        "update_filename" -> {
                            binding.filename.text = item.fileName
                        }
                        "update_status" -> {
                            updateDescription(item)
                            updateStatusIcon(item)
                            bindClickListeners(item)
                            if (item.status == Status.COMPLETED) {
                                loadIcon(item)
                            }
                        }
                        "update_mode" -> {
                            updateCheckbox(item)
                            bindClickListeners(item)
                        }
                    }
                }
            }
        }

        /**
         * An apk row shows the file itself only when it is completed and present on disk;
         * otherwise the icon comes from the format detected from the name. A null path becomes
         * empty, which File reports as not existing.
         */
        private fun loadIcon(item: DownloadItem) {
            val filePath = item.filePath ?: ""
            val status = item.status
            val fileName = item.fileName
            if (status == Status.COMPLETED && fileName != null && fileName.endsWith("apk") && File(filePath).exists()) {
                binding.icon.load(filePath)
            } else {
                binding.icon.load(getFileFormat(fileName).iconRes)
            }
        }

        private fun bindClickListeners(item: DownloadItem) {
            // In editing mode a tap anywhere on the row toggles selection, and the status button
            // is made unclickable so it does not run its normal-mode action.
            if (selectionState is DownloadFragmentState.Mode.Editing) {
                binding.status.isClickable = false
                binding.root.setOnClickListener {
                    downloadsFeature.controller.toggleSelection(item)
                }
            } else {
                binding.status.isClickable = true
                // For a completed download, the lambda opens the menu anchored to the status
                // button; other statuses pause, resume or retry instead.
                binding.status.setOnClickListener {
                    performStatusAction(item) {
                        downloadsFeature.controller.showMenu(binding.status, item)
                    }
                }
                // A row tap runs the same status actions, except that a completed download is
                // removed through RemoveDownloadAction.
                binding.root.setOnClickListener {
                    performStatusAction(item, RemoveDownloadAction(this@BrowserDownloadAdapter, item))
                }
            }
        }

        private fun updateCheckbox(item: DownloadItem) {
            binding.checkbox.isVisible = selectionState is DownloadFragmentState.Mode.Editing
            // Selection is matched by id, so a rebuilt item with the same id stays checked.
            val isChecked = selectionState.selectedItems.contains(item.id)
            binding.checkbox.setImageResource(if (isChecked) R.drawable.ic_checkbox_selected_browser else R.drawable.ic_checkbox_normal_browser)
        }

        private fun updateDescription(item: DownloadItem) {
            val currentBytes = item.bytesCopied.toMegabyteOrKilobyteString()
            val totalBytes = item.contentTotalLength
            val totalBytesText = totalBytes.toMegabyteOrKilobyteString()
            var url = item.url
            // The scheme is stripped so that the domain is everything before the first slash; a
            // URL with nothing after the host, or with a leading slash, gets no domain and uses
            // the shorter text.
            if (url.startsWith("https://")) {
                url = url.removePrefix("https://")
            } else if (url.startsWith("http://")) {
                url = url.removePrefix("http://")
            }
            val domain = if (url.indexOf("/") > 0) {
                url.substring(0, url.indexOf("/"))
            } else null
            // An unfinished download with a known total shows bytes copied out of the total; for
            // example, 5 MB of 20 MB gives a progress of 25. A total of 0 skips the ratio and
            // takes the completed branch with a full bar.
            if (item.status != Status.COMPLETED && totalBytes != 0L) {
                if (domain.isNullOrBlank()) {
                    binding.desc.text =
                        this@BrowserDownloadAdapter.context.getString(R.string.browser_download_desc2, currentBytes, totalBytesText)
                } else {
                    binding.desc.text =
                        this@BrowserDownloadAdapter.context.getString(R.string.browser_download_desc, currentBytes, totalBytesText, domain)
                }
                binding.progress.progress = (
                        (item.bytesCopied.toFloat() / totalBytes) * 100
                        ).toInt()
            } else {
                binding.desc.text = if (domain.isNullOrBlank()) {
                    this@BrowserDownloadAdapter.context.getString(R.string.browser_download_desc_completed2, totalBytesText)
                } else {
                    this@BrowserDownloadAdapter.context.getString(R.string.browser_download_desc_completed, totalBytesText, domain)
                }
                binding.progress.progress = 100
            }
        }

        private fun updateStatusIcon(item: DownloadItem) {
            // The bar is hidden first so that failed and completed rows don't keep it from a
            // recycled row. Unlisted statuses return early and leave the previous status image.
            binding.progress.isVisible = false
            val resId = when (item.status) {
                Status.DOWNLOADING, Status.INITIATED -> {
                    binding.progress.isVisible = true
                    R.drawable.ic_pause_browser_download
                }
                Status.PAUSED, Status.CANCELLED -> {
                    binding.progress.isVisible = true
                    R.drawable.ic_resume_browser_download
                }
                Status.FAILED -> {
                    R.drawable.ic_fail_browser_download
                }
                Status.COMPLETED -> {
                    R.drawable.ic_more_browser_download
                }
                else -> return
            }
            binding.status.setImageResource(resId)
        }

        /**
         * Paused and cancelled share the resume icon but differ here: paused resumes, while
         * cancelled retries. Only completed downloads call l.
         */
        private fun performStatusAction(item: DownloadItem, l: (DownloadItem) -> Unit) {
            when (item.status) {
                Status.DOWNLOADING, Status.INITIATED -> {
                    downloadsFeature.sendAction(this@BrowserDownloadAdapter.context, "mozilla.components.feature.downloads.PAUSE", item.id)
                }
                Status.PAUSED -> {
                    downloadsFeature.sendAction(this@BrowserDownloadAdapter.context, "mozilla.components.feature.downloads.RESUME", item.id)
                }
                Status.FAILED, Status.CANCELLED -> {
                    downloadsFeature.sendAction(
                        this@BrowserDownloadAdapter.context,
                        "mozilla.components.feature.downloads.TRY_AGAIN",
                        item.id
                    )
                }
                Status.COMPLETED -> {
                    l(item)
                }
                else -> Unit
            }
        }
    }

    override fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemBrowserDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
