/*
 * Binds recently closed tabs into list rows. ListAdapter holds the tab list and diffs it with
 * SolnoLioDiffCallback, while items holds the selected tabs that decide each row's selected mark
 * and close-button visibility. Every view holder gets this same adapter, so binding reads the
 * selection through holder.adapter.
 */
package R6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import collection.listeners.ItemProvider
import com.talvono.browser.oversea.R
import ext.invisible
import ext.visible
import mozilla.components.browser.state.state.recover.TabState

internal class SolnoLioAdapter(private val interactor: SolnoLioFragmentInteractor) :
    ListAdapter<TabState, SolnoLioItemViewHolder>(SolnoLioDiffCallback),
    ItemProvider<TabState> {

    /**
     * Selected tabs; the section holder replaces it before each list submit, and it is empty when
     * nothing is selected.
     */
    override var items: Set<TabState> = emptySet()

    override fun onBindViewHolder(holder: SolnoLioItemViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding.siteItemView) {
            titleView.text = item.title.ifEmpty { item.url }
            urlView.text = item.url
            setSiteItemInteractor(item, holder.adapter, holder.solnoLioFragmentInteractor)
            changeSelected(holder.adapter.items.contains(item))
            // holder.item still holds the previously bound tab here, so rebinding the same URL
            // skips reloading the icon.
            if (holder.item?.url != item.url) {
                loadIcon(item.url)
            }
            // Once any tab is selected, the close button shows on each bound row, and it hides
            // again when the selection is empty.
            if (holder.adapter.items.isEmpty()) {
                overflowView.invisible()
            } else {
                overflowView.visible()
            }
        }
        holder.item = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolnoLioItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.library_site_item, parent, false)
        return SolnoLioItemViewHolder(view, interactor, this)
    }

    object SolnoLioDiffCallback : DiffUtil.ItemCallback<TabState>() {
        override fun areContentsTheSame(oldItem: TabState, newItem: TabState): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: TabState, newItem: TabState): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
