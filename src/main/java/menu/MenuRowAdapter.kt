/*
 * Outer pager adapter in which each position is a page holding a nested four-column grid. A fresh
 * MenuItemAdapter fills that grid with the page's entries. Clicks from the inner adapter come back
 * here: this adapter runs the item's action, calls itemListener for plain items and rebinds every
 * page.
 */
package menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.R
import app.ui.binding.RecyclerPairBinding
import mozilla.components.browser.menu.BrowserMenuItem as ShortcutEntry

class MenuRowAdapter(val rows: ArrayList<List<ShortcutEntry>>, val isCompact: Boolean) :
    RecyclerView.Adapter<MenuRowAdapter.MenuRowViewHolder>() {
    /**
     * Must be assigned before any plain item is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var itemListener: () -> Unit
    lateinit var layoutConfig: () -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuRowViewHolder {
        return MenuRowViewHolder(RecyclerPairBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.recycler_pair, parent, false)))
    }

    override fun onBindViewHolder(holder: MenuRowViewHolder, position: Int) {
        // A new four-column layout is set on each bind. For example, ten entries lay out as rows
        // of 4, 4 and 2.
        holder.binding.primaryList.layoutManager = GridLayoutManager(
                holder.binding.root.context, 4)

        // A new inner adapter is created on each bind because the holder may have been recycled
        // from another page.
        holder.binding.primaryList.adapter = MenuItemAdapter(isCompact, rows[position])
                .apply {
                    // Any item click refreshes every row, so toggle items across all rows are
                    // rebound.
                    // A plain item runs its action and closes the menu; a toggle flips and stays.
                    onItemClick = { _, item ->
                        when (item) {
                            is MenuItem2 -> { item.onClick(); itemListener() }
                            is MenuToggleItem -> if (item.isSelected()) item.onLongClick() else item.onClick()
                        }
                        this@MenuRowAdapter.notifyDataSetChanged()
                    }
                }
    }

    override fun getItemCount() = rows.size

    class MenuRowViewHolder(val binding: RecyclerPairBinding) : RecyclerView.ViewHolder(binding.root)
}
