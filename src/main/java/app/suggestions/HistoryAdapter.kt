/*
 * Shows input-history entries in a list, one row per entry with a text label and an icon. The
 * adapter inflates a SimpleIconBinding for each row, and its inner view holder binds an
 * InputHistoryEntity into that row. The holder reads the adapter's isClickable and clickListener
 * when it binds, so changing them only affects rows bound after the change.
 */
package app.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import app.ui.binding.SimpleIconBinding
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import history.HistoryClickListener

class HistoryAdapter : BaseItemAdapter<Any>(null) {
    /**
     * When this is null, icon taps on clickable rows do nothing.
     */
    var clickListener: HistoryClickListener? = null
    /**
     * Defaults to false, so rows show the down icon and ignore taps until this is set.
     */
    var isClickable = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseItemViewHolder {
        val binding = SimpleIconBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryViewHolder(binding)
    }

    inner class HistoryViewHolder(
        val binding: SimpleIconBinding
    ) : BaseItemViewHolder(binding.root) {
        override fun bind(item: Any) {
            // Items are typed Any, but each one must be an InputHistoryEntity; any other type
            // throws ClassCastException here.
            val entity = item as InputHistoryEntity
            binding.labelText.text = entity.content
            val resId = if (isClickable) R.drawable.ic_all_link else R.drawable.ic_all_down
            binding.iconView.setImageResource(resId)
            // Views are recycled, so both branches set the icon's clickable flag instead of
            // relying on an earlier bind. A tap passes the entity to the listener with true.
            if (isClickable) {
                binding.iconView.isClickable = true
                binding.iconView.setOnClickListener {
                    clickListener?.onItemClick(entity, true)
                }
            } else {
                binding.iconView.isClickable = false
            }
        }
    }
}
