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
        // The checkbox at the start, the title (the layout's android:title) and below it the subtitle.
        listOf(binding.checkBox, binding.titleText, binding.summaryText).forEach { it.id = generateViewId() }
        val dp = resources.displayMetrics.density
        minHeight = (56 * dp).toInt()
        setPadding((16 * dp).toInt(), (8 * dp).toInt(), (16 * dp).toInt(), (8 * dp).toInt())
        addView(binding.checkBox, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            startToStart = LayoutParams.PARENT_ID; topToTop = LayoutParams.PARENT_ID; bottomToBottom = LayoutParams.PARENT_ID
        })
        addView(binding.titleText, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            startToEnd = binding.checkBox.id; endToEnd = LayoutParams.PARENT_ID; topToTop = LayoutParams.PARENT_ID
            bottomToTop = binding.summaryText.id; verticalChainStyle = LayoutParams.CHAIN_PACKED; marginStart = (8 * dp).toInt()
        })
        addView(binding.summaryText, LayoutParams(0, LayoutParams.WRAP_CONTENT).apply {
            startToStart = binding.titleText.id; endToEnd = LayoutParams.PARENT_ID; topToBottom = binding.titleText.id
            bottomToBottom = LayoutParams.PARENT_ID
        })
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.title)).apply {
            binding.titleText.text = getText(0)
            recycle()
        }
        binding.checkBox.setOnCheckedChangeListener { _, checked -> onCheckListener?.invoke(checked) }
        // A click on the row flips the checkbox, which then tells the listener.
        setOnClickListener { isChecked = !isChecked }
    }

    fun setOnCheckListener(listener: (Boolean) -> Unit) {
        onCheckListener = listener
    }
}
