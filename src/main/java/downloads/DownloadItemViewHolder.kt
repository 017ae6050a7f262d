/*
 * Binds a download row and wires its overflow button to a DownloadItemMenu. The menu's callback
 * deletes the item currently held in listener through DownloadHandler.onDelete.
 */
package downloads

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.download.DownloadHandler
import app.download.DownloadItem
import app.ui.binding.DownloadItemBinding
import app.ui.binding.ToolbarFormBinding
import com.talvono.browser.oversea.library.downloads.DownloadItemMenu
import com.talvono.browser.oversea.library.downloads.DownloadStore

class DownloadItemViewHolder(
	view: View,
	private val downloadInteractor: DownloadHandler,
	private val downloadStore: DownloadStore?,
	) : RecyclerView.ViewHolder(view) {

	private val binding = DownloadItemBinding.bind(view)

	private val binding2: ToolbarFormBinding

	/**
	 * The download item shown by this holder.
	 */
	var listener: DownloadItem? = null

	init {

		binding2 = ToolbarFormBinding.bind(binding.bookmarkLayout)

		// Menu for a single download, opened from the overflow button
		val menuController = DownloadItemMenu(itemView.context) {
			// Reads listener when the callback runs, so a rebound holder deletes its newest item;
			// nothing happens while it is null, and the item is sent as a one-element set.
			listener?.let { item -> downloadInteractor.onDelete(setOf(item)) }
		}.menuController

		binding.bookmarkLayout.overflowView.setOnClickListener {
			menuController.show(it)
		}
	}

	companion object
	{
		const val TYPE_ITEM = 0
	}
}
