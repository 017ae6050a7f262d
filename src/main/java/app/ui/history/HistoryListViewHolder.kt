/*
 * Section view holder that inflates a text list layout into its parent. It hosts a vertical
 * RecyclerView of history rows backed by a HistoryAdapter with stable ids.
 */
package app.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ads.ActionHandler
import app.eldania.ArgAction
import app.ui.base.BaseViewHolder
import app.ui.binding.TextListBinding
import history.metadata.HistoryMetadataCallbacks

class HistoryListViewHolder(
  group: ViewGroup,
  interactor: HistoryMetadataCallbacks,
  val title: String,
  val sectionListener: ArgAction
) : BaseViewHolder(group) {
  val binding = TextListBinding.inflate(LayoutInflater.from(group.context), group, true)

  /**
   * The adapter's selection callback is an ActionHandler built on this holder.
   */
  val adapter = HistoryAdapter(interactor, ActionHandler(this, 3))

  val layoutManager = LinearLayoutManager(group.context)

  init {
    // Stable ids must be enabled before the adapter is attached, because setHasStableIds throws
    // once the adapter has observers.
    adapter.setHasStableIds(true)
    binding.recyclerView.layoutManager = layoutManager
    binding.recyclerView.adapter = adapter
    (binding.recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
  }
}
