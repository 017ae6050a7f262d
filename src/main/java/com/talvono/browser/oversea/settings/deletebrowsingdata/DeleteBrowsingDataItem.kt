package com.talvono.browser.oversea.settings.deletebrowsingdata

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.CheckItemBinding

/**
 * One row of the delete-browsing-data screen: a checkbox with a title and a subtitle. A click on
 * the row flips the checkbox; each change is passed to the listener set by [setOnCheckListener].
 */
class DeleteBrowsingDataItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @JvmField
    val binding: CheckItemBinding =
        CheckItemBinding(this, CheckBox(context), TextView(context), TextView(context))

    val titleView: TextView get() = binding.titleText

    val subtitleView: TextView get() = binding.summaryText

    var isChecked: Boolean
        get() = binding.checkBox.isChecked
        set(value) {
            binding.checkBox.isChecked = value
        }

    private var onCheckListener: ((Boolean) -> Unit)? = null

    init {
        addView(binding.checkBox)
        addView(binding.titleText)
        addView(binding.summaryText)
        binding.checkBox.setOnCheckedChangeListener { _, checked -> onCheckListener?.invoke(checked) }
        // A click on the row flips the checkbox, which then tells the listener.
        setOnClickListener { isChecked = !isChecked }
    }

    fun setOnCheckListener(listener: (Boolean) -> Unit) {
        onCheckListener = listener
    }
}
