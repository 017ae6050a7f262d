/*
 * Shows InputHistoryEntity items as single-line text cells, and lists submitted to it are diffed
 * with DiffCallback. Taps and long presses go to the two nullable callbacks. These are read at tap
 * time, so setting them after binding still takes effect.
 */
package keywords

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import com.talvono.browser.oversea.R
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.data.bean.InputHistoryEntity

/**
 * Cells of the search keyword history grid, one word each.
 */
class KeywordHistoryAdapter : ListAdapter<InputHistoryEntity, KeywordHistoryAdapter.Holder>(DiffCallback) {

    @JvmField var onItemClick: ((InputHistoryEntity) -> Unit)? = null

    @JvmField var onLongClick: ((InputHistoryEntity) -> Unit)? = null

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context).apply {
            // The cell is full width and wraps its height. With maxLines 1 and END ellipsize, a
            // long word ends in an ellipsis.
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            maxLines = 1
            // Readable on the dialog's background in day and night alike.
            setTextColor(ContextCompat.getColor(context, R.color.fx_mobile_icon_color_primary))
            ellipsize = TextUtils.TruncateAt.END
        }
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = getItem(position)
        holder.textView.text = entity.content
        holder.textView.setOnClickListener { onItemClick?.invoke(entity) }
        holder.textView.setOnLongClickListener {
            onLongClick?.invoke(entity)
            // Returning true consumes the long press, so no click follows it.
            true
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<InputHistoryEntity>() {
        /**
         * Items are matched by their text, so two entries with the same content count as one item
         * in the diff. A difference by equals rebinds the cell.
         */
        override fun areItemsTheSame(oldItem: InputHistoryEntity, newItem: InputHistoryEntity) = oldItem.content == newItem.content
        override fun areContentsTheSame(oldItem: InputHistoryEntity, newItem: InputHistoryEntity) = oldItem == newItem
    }
}
