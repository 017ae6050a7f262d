/*
 * Row holder for one history entry. It binds the site item layout and turns the overflow button
 * into a close icon labelled for deleting from history. It also keeps the last bound metadata so
 * HistoryAdapter can skip reloading an unchanged icon.
 */
package app.ui.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.browser.callbacks.TipsClickListener
import app.ui.binding.SiteItemBinding
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.library.history.History
import history.metadata.HistoryMetadataCallbacks

class HistoryViewHolder(
  view: View,
  val interactor: HistoryMetadataCallbacks,
  val adapter: HistoryAdapter
) : RecyclerView.ViewHolder(view) {
  val binding = SiteItemBinding.bind(view)

  /**
   * Null until the first bind, so the first bind always loads the icon.
   */
  var boundMetadata: History.Metadata? = null

  init {
    with(binding.siteItemView) {
      overflowView.setImageResource(R.drawable.ic_close_black_24dp)
      overflowView.contentDescription = view.context.getString(R.string.delete_from_history)
      // Overflow clicks are handled by a TipsClickListener built on this holder.
      overflowView.setOnClickListener(
        TipsClickListener(this@HistoryViewHolder, 2)
      )
    }
  }

  companion object {
    const val VIEW_TYPE = 0
  }
}
