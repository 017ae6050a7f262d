package com.talvono.browser.oversea.components.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The single-choice rows of [CommonMenuItemDialog]: each item is one checkable line, the row at
 * the selected index is checked, and a tap reports the row's view, position and text.
 */
class CommonMenuItemAdapter : RecyclerView.Adapter<CommonMenuItemAdapter.ItemViewHolder>() {

    class ItemViewHolder(val textView: CheckedTextView) : RecyclerView.ViewHolder(textView)

    private var items: List<String> = emptyList()

    private var selectedIndex = -1

    private var onItemClickListener: ((View, Int, String) -> Unit)? = null

    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    /** Moves the check to [index]; only the old and the new row are redrawn. */
    fun setSelectedIndex(index: Int) {
        val old = selectedIndex
        selectedIndex = index
        if (old in items.indices) notifyItemChanged(old)
        if (index in items.indices) notifyItemChanged(index)
    }

    fun setOnItemClickListener(listener: (View, Int, String) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item
        holder.textView.isChecked = position == selectedIndex
        holder.textView.setOnClickListener { v ->
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION) onItemClickListener?.invoke(v, index, items[index])
        }
    }

    override fun getItemCount(): Int = items.size
}
