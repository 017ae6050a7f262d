/*
 * Binds a list of strings to caption rows for ListDialog. The row whose position equals
 * selectedPosition gets one drawable and every other row gets another.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import app.actions.click.BaseItemAdapter
import app.actions.click.BaseItemViewHolder
import app.ui.binding.IconCaptionBinding

class ItemAdapter : BaseItemAdapter<String, ItemAdapter.ItemViewHolder>(null) {
    /**
     * The ticked row; ListDialog sets it to its pending choice.
     */
    var selectedPosition = ListDialog.DEFAULT_VALUE

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding = IconCaptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    inner class ItemViewHolder(
        val binding: IconCaptionBinding,
    ) : BaseItemViewHolder<String>(binding.root) {
        override fun bind(
            item: String,
        ) {
            item as String
            binding.captionText.setText(item)
            // Compares with bindingAdapterPosition at bind time, so after selectedPosition
            // changes, the old and new rows only update once they are rebound, which ListDialog
            // forces with notifyDataSetChanged.
            @DrawableRes val drawableResId =
                if (selectedPosition == bindingAdapterPosition) {
                    2131231331
                } else {
                    2131231332
                }
            binding.iconView.setImageResource(drawableResId)
        }
    }
}
