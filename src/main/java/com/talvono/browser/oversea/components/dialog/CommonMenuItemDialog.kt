/*
 * Shows a full-width dialog with a title and a list of strings in a RecyclerView, in one of two
 * modes. Normally, tapping an item stores its position, passes the view, position and label to
 * itemClickListener and closes the dialog. With multiSelect set, a tap only moves the adapter's
 * highlight, and the positive button later reports the last tapped position to
 * positiveClickListener. The companion factories set the title and items, mark the starting row,
 * pick the mode and call show().
 */
package com.talvono.browser.oversea.components.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.talvono.browser.oversea.R

import androidx.appcompat.app.AppCompatDialog

import databinding.CommonMenuItemBinding

import com.talvono.browser.oversea.components.dialog.CommonMenuItemAdapter as MenuItemAdapter

import util.dpToPx

class CommonMenuItemDialog(context: Context) : AppCompatDialog(
    context,
    R.style.CommonMenuItemDialogStyle
) {

    companion object {

        const val DEFAULT_SELECTED_INDEX = 0

        /**
         * Rows are light, dark and follow-device at positions 0, 1 and 2, so the callback's
         * position follows that order.
         */
        fun showSelectThemeDialog(
            context: Context,
            selectedIndex: Int,
            onPositiveClick: (View, Int, String) -> Unit
        ) {
            val dialog = CommonMenuItemDialog(context)
            dialog.binding.title.setText(R.string.preferences_theme)
            val list = arrayOf(
                context.getString(R.string.preference_light_theme),
                context.getString(R.string.preference_dark_theme),
                context.getString(R.string.preference_follow_device_theme)
            )
            dialog.setItems(list.asList())
            dialog.selectedIndex = selectedIndex
            // The field feeds the positive button and the adapter draws the highlight, so both
            // must be set for the starting row to show and be reported.
            dialog.adapter.setSelectedIndex(dialog.selectedIndex)
            dialog.itemClickListener = { v, position, item ->
                onPositiveClick.invoke(v, position, item)
            }
            dialog.show()
        }

        /**
         * The callback gets one position: 0 for last hour, 1 for today and yesterday, 2 for
         * everything. If the user presses the positive button without tapping a row, it gets
         * DEFAULT_SELECTED_INDEX, which is 0.
         */
        fun showDeleteHistoryDialog(
            context: Context,
            onPositiveClick: (Int) -> Unit
        ) {
            val dialog = CommonMenuItemDialog(context)
            val selectedIndex = DEFAULT_SELECTED_INDEX
            dialog.binding.title.setText(R.string.delete_history_prompt_title)
            dialog.binding.content.apply {
                visibility = View.VISIBLE
                setText(R.string.delete_history_prompt_body)
            }
            dialog.binding.negative.visibility = View.VISIBLE
            dialog.binding.positive.apply {
                visibility = View.VISIBLE
                setTextColor(
                    ContextCompat.getColor(
                        dialog.context, R.color.browser_bottom_delete_color
                    )
                )
            }
            // Row taps now only move the highlight, so the dialog stays open until the negative or
            // positive button is pressed.
            dialog.multiSelect = true
            val list = arrayOf(
                context.getString(R.string.delete_history_prompt_button_last_hour),
                context.getString(R.string.delete_history_prompt_button_today_and_yesterday),
                context.getString(R.string.delete_history_prompt_button_everything)
            )
            dialog.setItems(list.asList())
            dialog.selectedIndex = selectedIndex
            dialog.adapter.setSelectedIndex(dialog.selectedIndex)
            // This replaces the no-op set in init, so the positive button reports selectedIndex to
            // the caller.
            dialog.positiveClickListener = onPositiveClick
            dialog.show()
        }

        /**
         * Rows are phone at 0 and desktop at 1.
         */
        fun showDesktopModeDialog(
            context: Context,
            selectedIndex: Int,
            onPositiveClick: (View, Int, String) -> Unit
        ) {
            val dialog = CommonMenuItemDialog(context)
            dialog.binding.title.setText(R.string.preferences_browser_mode)
            val list = arrayOf(
                context.getString(R.string.preferences_browser_mode_phone),
                context.getString(R.string.preferences_browser_mode_desktop)
            )
            dialog.setItems(list.asList())
            dialog.selectedIndex = selectedIndex
            dialog.adapter.setSelectedIndex(dialog.selectedIndex)
            dialog.itemClickListener = { v, position, item ->
                onPositiveClick.invoke(v, position, item)
            }
            dialog.show()
        }

        /**
         * The caller supplies the labels, so the position given to the callback indexes into that
         * same list.
         */
        fun showSelectShortcutsLinesDialog(
            context: Context,
            items: List<String>,
            selectedIndex: Int,
            onPositiveClick: (View, Int, String) -> Unit
        ) {
            val dialog = CommonMenuItemDialog(context)
            dialog.binding.title.setText(R.string.preferences_show_shortcuts)
            dialog.setItems(items)
            dialog.selectedIndex = selectedIndex
            dialog.adapter.setSelectedIndex(dialog.selectedIndex)
            dialog.itemClickListener = { v, position, item ->
                onPositiveClick.invoke(v, position, item)
            }
            dialog.show()
        }

    }

    val binding: CommonMenuItemBinding =
        CommonMenuItemBinding.inflate(layoutInflater, null, false)

    /**
     * Every row tap overwrites this, and the positive button reads it. In multiSelect mode it
     * therefore holds the last row tapped, not a set of rows.
     */
    var selectedIndex = DEFAULT_SELECTED_INDEX

    var multiSelect = false

    /**
     * init reads this property, so the adapter is created while the dialog is being built, not
     * later.
     */
    val adapter: MenuItemAdapter by lazy {
        MenuItemAdapter()
    }

    /**
     * Because this is a val holding an empty lambda, the negative button does nothing but dismiss
     * the dialog.
     */
    val negativeClickListener: () -> Unit = { }

    lateinit var positiveClickListener: (Int) -> Unit

    /**
     * Both listeners are given no-op defaults at the end of init, so a click before a factory sets
     * them does nothing instead of throwing.
     */
    lateinit var itemClickListener: (View, Int, String) -> Unit

    init {
        setContentView(binding.root)
        // Stretch the dialog to the full width, keeping some side padding
        window?.apply {
            // Gives 32dp of padding on each side. Combined with MATCH_PARENT, the dialog fills the
            // screen width minus those margins.
            decorView.setPadding(32.dpToPx(), 0, 32.dpToPx(), 0)
            attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CommonMenuItemDialog.adapter
        }
        adapter.setOnItemClickListener { v, position, item ->
            selectedIndex = position
            if (multiSelect.not()) {
                itemClickListener.invoke(v, position, item)
                dismiss()
            } else {
                adapter.setSelectedIndex(position)
            }
        }
        binding.negative.setOnClickListener {
            negativeClickListener.invoke()
            dismiss()
        }
        binding.positive.setOnClickListener {
            positiveClickListener.invoke(selectedIndex)
            dismiss()
        }
        // The click handlers above read these properties only when clicked, so assigning them
        // after the handlers is safe.
        itemClickListener = { _, _, _ -> }
        positiveClickListener = { }
    }

    /**
     * Only passes the list to the adapter. It does not reset selectedIndex, so callers set that
     * separately.
     */
    fun setItems(items: List<String>) {
        adapter.setItems(items)
    }

}
