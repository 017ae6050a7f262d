/*
 * RecyclerView list adapter for history metadata rows, diffed by id and given stable ids from
 * visitedAt. Each bind hides a row whose key and visitedAt match a MetaData entry in
 * selectedItems. It fills the site item view and reports through onSelectionChanged whether every
 * row is hidden. holder.adapter is this adapter, so items is the shared set that marks rows
 * selected and controls the overflow button.
 */
package app.ui.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import ext.invisible as hide
import ext.visible as show
import collection.listeners.ItemProvider
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.library.history.History
import com.talvono.browser.oversea.library.history.HistoryItem
import history.metadata.HistoryMetadataCallbacks

class HistoryAdapter(
  val interactor: HistoryMetadataCallbacks,
  val onSelectionChanged: (Boolean) -> Unit
) : ListAdapter<History.Metadata, HistoryViewHolder>(HistoryDiffCallback),
  ItemProvider<History.Metadata> {
  override var items = setOf<History.Metadata>()

  var selectedItems = setOf<HistoryItem>()

  var isFirstBind = true

  /**
   * Two rows with equal visitedAt would share a stable id.
   */
  override fun getItemId(position: Int): Long = getItem(position).visitedAt

  override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
    /**
     * onSelectionChanged只需要通知一次即可:
     * 有未在删除中的条目时通知false, 全部条目都在删除中时在最后一项通知true
     */
    getItem(position) ?: return
    // A bind at the top resets the flag, so each pass from the start can report again.
    if (position == 0) isFirstBind = true
    val isDeleting = selectedItems.any {
      it is HistoryItem.MetaData && it.key == getItem(position).key &&
        it.visitedAt == getItem(position).visitedAt
    }
    // Example with three rows where only row 1 is deleting: row 0 reports false and clears the
    // flag, so row 2 reports nothing. If all three were deleting, the flag would survive to row 2,
    // which reports true.
    if (isFirstBind && !isDeleting) {
      isFirstBind = false
      onSelectionChanged(false)
    } else if (position + 1 == itemCount) {
      if (isFirstBind) onSelectionChanged(isFirstBind)
    }
    val item = getItem(position)
    with(holder.binding.siteItemView) {
      visibility = if (isDeleting) View.GONE else View.VISIBLE
      titleView.text = item.title
      urlView.text = item.url
      setSiteItemInteractor(item, holder.adapter, holder.interactor)
      // A row shows as selected when it is in items.
      changeSelected(holder.adapter.items.contains(item))
      // The icon is reloaded only when this holder last showed a different url, which skips repeat
      // loads when the same row is rebound.
      if (holder.boundMetadata?.url != item.url) {
        loadIcon(item.url)
      }
      // The overflow button is hidden while items is empty.
      if (holder.adapter.items.isEmpty())
        overflowView.hide()
      else
        overflowView.show()
    }
    // Stored after binding so the next bind on this holder can compare urls.
    holder.boundMetadata = item
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
    return HistoryViewHolder(
      LayoutInflater.from(parent.context).inflate(R.layout.site_item_view, parent, false),
      interactor,
      this
    )
  }

  /**
   * Rows count as the same item when their ids match, and as unchanged when they compare equal.
   */
  private object HistoryDiffCallback : DiffUtil.ItemCallback<History.Metadata>() {
    override fun areItemsTheSame(oldItem: History.Metadata, newItem: History.Metadata): Boolean =
      oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: History.Metadata, newItem: History.Metadata): Boolean =
      oldItem == newItem
  }
}
