/*
 * Shows a single-choice list of strings with cancel and confirm buttons. Tapping a row moves the
 * adapter's tick and calls onItemSelected with the view, position and text. Confirming calls
 * onDismiss with pendingIndex, while cancelling closes the dialog without any callback.
 */
package app.dialogs

import android.content.Context
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.selection.ItemSelector
import app.ui.binding.ListDialogBinding
import util.dpToPx
import androidx.appcompat.app.AppCompatDialog

class ListDialog(
    context: Context,
) : AppCompatDialog(context, 2132017472) {
    private val binding = ListDialogBinding.inflate(this.layoutInflater)

    var onItemSelected: (View, Int, String) -> Unit = { _, _, _ -> }
    var onDismiss: (Int) -> Unit = {}

    private val adapter =
        lazy {
            ItemAdapter().apply {
                // A click updates only the adapter's selectedPosition; pendingIndex, which confirm
                // reports, changes only when its setter is called.
                itemClickListener =
                    { view, position, _ ->
                        selectedPosition = position
                        notifyDataSetChanged()
                        this@ListDialog.onItemSelected(view, selectedPosition, this.items[selectedPosition])
                    }
            }
        }
    private val itemSelector = ItemSelector(8)

    private var dismissable = false
    /** The row that confirming hands on; the list ticks it. */
    var pendingIndex = DEFAULT_VALUE
        set(value) {
            field = value
            // Keeps the ticked row in step with the value confirm will report; assigning 2 ticks
            // the third row once the rows are next bound.
            adapter.value.selectedPosition = value
        }

    init {
        setContentView(binding.root)
        window?.apply {
            decorView.setPadding((32).dpToPx(), 0, (32).dpToPx(), 0)
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        }
        binding.itemList.layoutManager = LinearLayoutManager(context)
        binding.itemList.adapter = adapter.value
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            onDismiss(pendingIndex)
            dismiss()
        }
    }

    /**
     * Replaces the whole list through the adapter and leaves pendingIndex as it was.
     */
    fun setItems(value: List<String>) {
        adapter.value.replaceItems(value)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
