/*
 * Binds one page of menu entries into icon-plus-label cells and routes taps to onItemClick along
 * with the cell's adapter position. Toggle items choose their icon and label from isSelected() at
 * bind time, so a cell must be rebound to show a change.
 */
package menu

import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.R
import app.ui.binding.IconTextBinding2
import mozilla.components.browser.menu.BrowserMenuItem as ShortcutEntry

class MenuItemAdapter(val isCompact: Boolean, data: List<ShortcutEntry>) :
    BaseItemAdapter<ShortcutEntry, BaseItemViewHolder<ShortcutEntry>>(data.toMutableList()) {
    /**
     * The default does nothing, so taps made before a caller assigns a handler are ignored.
     */
    var onItemClick: (position: Int, item: ShortcutEntry) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MenuItemViewHolder(IconTextBinding2.bind(LayoutInflater.from(parent.context).inflate(R.layout.icon_text, parent, false)))
    }

    inner class MenuItemViewHolder(val binding: IconTextBinding2) : BaseItemViewHolder<ShortcutEntry>(binding.root) {
        override fun bind(item: ShortcutEntry) {
            when (item) {
                is MenuItem2 -> {
                    binding.iconView.setImageResource(item.iconRes)
                    binding.labelText.text = item.title
                    // The position is read when the cell is tapped, not when it is bound, so it
                    // stays correct after items move.
                    binding.root.setOnClickListener { onItemClick(bindingAdapterPosition, item) }
                }

                is MenuToggleItem -> {
                    // Example: a selected item shows iconRes and title, and an unselected one
                    // shows unselectedIconRes and subtitle.
                    binding.iconView.setImageResource(if (item.isSelected()) item.iconRes else item.unselectedIconRes)
                    binding.labelText.text = if (item.isSelected()) item.title else item.subtitle
                    binding.root.setOnClickListener {
                        onItemClick(bindingAdapterPosition, item)
                        // Runs after the callback, so the cell rebinds with the toggled state.
                        notifyItemChanged(bindingAdapterPosition)
                    }
                }
            }
        }
    }
}
