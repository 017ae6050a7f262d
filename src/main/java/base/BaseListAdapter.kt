package base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over a mutable list of items; each row's holder binds its item, or only
 * the parts named by payloads.
 */
abstract class BaseListAdapter<T : Any, VH : BaseViewHolder>(initialItems: List<T>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<T> = initialItems?.toMutableList() ?: mutableListOf()

    /** The context of the RecyclerView this adapter is attached to. */
    lateinit var context: Context
        private set

    abstract fun onCreateItemViewHolder(parent: RecyclerView, viewType: Int): RecyclerView.ViewHolder

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        context = recyclerView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        return onCreateItemViewHolder(parent as RecyclerView, viewType)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(items[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            (holder as BaseViewHolder).bindWithPayloads(items[position], payloads)
        }
    }

    /** Replaces every row with [data]. */
    @android.annotation.SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<T>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /** Removes the row at [position]. */
    fun remove(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}

/** A row holder that binds a whole item or the parts that payloads name. */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: Any)

    open fun bindWithPayloads(item: Any, payloads: MutableList<Any>) = bind(item)
}
