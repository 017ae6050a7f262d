package R6

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.p_2
import androidx.recyclerview.widget.x_2
import collection.listeners.ItemProvider
import com.talvono.browser.oversea.R
import ext.invisible
import ext.visible

internal class SolnoLioAdapter(private val interactor: SolnoLioFragmentInteractor) :
    x_2<Ae.b_2, SolnoLioItemViewHolder>(SolnoLioDiffCallback),
    ItemProvider<Ae.b_2> {

    override var selectedItems: Set<Ae.b_2> = emptySet()

    override fun onBindViewHolder(holder: SolnoLioItemViewHolder, position: Int) {
        val item = h(position)
        with(holder.binding.siteItemView) {
            // An empty title falls back to showing the URL.
            titleView.text = item.d.ifEmpty { item.b }
            urlView.text = item.b
            setSiteItemInteractor(item, holder.adapter, holder.solnoLioFragmentInteractor)
            changeSelected(holder.adapter.selectedItems.contains(item))
            // The icon is reloaded only when the bound URL differs from the previous one, so
            // rebinding the same item skips the load.
            if (holder.item?.b != item.b) {
                loadIcon(item.b)
            }
            // The close button appears on every row only while at least one item is selected.
            if (holder.adapter.selectedItems.isEmpty()) {
                overflowView.invisible()
            } else {
                overflowView.visible()
            }
        }
        // Set after the URL comparison above, so the next bind compares against this item.
        holder.item = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SolnoLioItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.library_site_item, parent, false)
        return SolnoLioItemViewHolder(view, interactor, this)
    }

    /**
     * a compares whole items; b compares only their a fields.
     */
    object SolnoLioDiffCallback : p_2.e_2<Ae.b_2>() {
        override fun a(oldItem: Ae.b_2, newItem: Ae.b_2): Boolean {
            return oldItem == newItem
        }

        override fun b(oldItem: Ae.b_2, newItem: Ae.b_2): Boolean {
            return oldItem.a == newItem.a
        }
    }
}
