/*
 * Shows PermissionInfo rows in a RecyclerView. Each row's icon, title and subtitle come from the
 * item's resource ids. Both onCreateViewHolder and onBindViewHolder are final, so subclasses
 * cannot change how rows are built or bound.
 */
package ui.adapter

import databinding.ItemListBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.privacy.dialog.PermissionInfo

abstract class ItemListAdapter :
    ListAdapter<PermissionInfo, ItemListAdapter.ItemViewHolder>(object : DiffUtil.ItemCallback<PermissionInfo>() {
        override fun areItemsTheSame(
            oldItem: PermissionInfo,
            newItem: PermissionInfo
        ): Boolean {
            // Identity uses full equality, so an item with any changed field counts as a different
            // item and is diffed as a removal plus an insertion, not an in-place update.
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: PermissionInfo,
            newItem: PermissionInfo
        ): Boolean {
            // DiffUtil calls this only for pairs already judged the same item, so with
            // equality-based identity it returns true.
            return oldItem == newItem
        }
    }) {
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            ItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    final override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        binding.icon.setImageResource(item.iconId)
        // setText with an Int resolves a string resource id.
        binding.title.setText(item.titleId)
        binding.subtitle.setText(item.descId)
    }

    inner class ItemViewHolder(
        val binding: ItemListBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
