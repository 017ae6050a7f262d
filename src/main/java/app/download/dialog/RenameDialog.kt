/*
 * Dialog for editing a file name, with the current name as both the starting text and the hint.
 * Construction inflates the binding, sets the content, sizes the window and wires the listeners.
 * It also posts a delayed task on the edit text. applyWindowWidth is public so DownloadInfoDialog
 * can resize the dialog on configuration changes.
 */
package app.download.dialog

import app.browser.callbacks.DispatchClickListener
import app.browser.callbacks.SearchTextWatcher
import app.ui.binding.InputRowBinding
import app.utils.DimensionUtils as Dimens
import mozilla.components.support.ktx.android.content.getColorFromAttr

import android.content.Context
import android.content.res.Resources

import androidx.appcompat.app.AppCompatDialog

class RenameDialog(
    context: Context,
    name: String
) : AppCompatDialog(context, 2132017153) {
    var dismissListener: ((String) -> Unit)? = null
    /**
     * Property initializers run before init, so the binding exists by the time setContentView uses
     * it.
     */
    @JvmField val binding: InputRowBinding = InputRowBinding.inflate(layoutInflater)
    init {
        setContentView(binding.root)
        applyWindowWidth()

        val icon = binding.iconView
        val content = binding.inputEditText

        binding.titleText.setText(2131951785)
        content.setText(name)
        // The hint keeps the original name visible after the field is cleared.
        content.setHint(name)
        content.addTextChangedListener(SearchTextWatcher(this, 1))
        binding.iconView.setOnClickListener(DispatchClickListener(this, 5))
        icon.setColorFilter(context.getColorFromAttr(2130969959))
        binding.cancelButton.setOnClickListener(cancelClick(this))
        binding.positiveButton.setOnClickListener(renameClick(this))
        // The task built by showKeyboardAtEnd runs 200 ms after construction, on the edit text's
        // message queue.
        content.postDelayed(showKeyboardAtEnd(this), 200)
    }

    /**
     * Sets the width to the shorter screen side, with 32 dp side padding in portrait and 12 dp in
     * landscape; a 1080x2400 screen gets a width of 1080 in either orientation. Nothing happens
     * when there is no window.
     */
    fun applyWindowWidth() {
        with(window) {
            if (this != null) {
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val screenHeight = Resources.getSystem().displayMetrics.heightPixels
                if (screenWidth < screenHeight) {
                    decorView.setPadding(Dimens.dpToPx(32), 0, Dimens.dpToPx(32), 0)
                    attributes.width = screenWidth
                } else {
                    decorView.setPadding(Dimens.dpToPx(12), 0, Dimens.dpToPx(12), 0)
                    attributes.width = screenHeight
                }
            }
        }
    }
}
