package app.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import app.ui.binding.EditFormBinding
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.home.editshortcuts.ShortcutAddedCallback

/**
 * The shortcut editor's add dialog: an address and a name; confirm hands both to [onConfirm] and
 * closes, cancel only closes.
 */
class AddShortcutDialog(context: Context) : AppCompatDialog(context) {

    @JvmField
    val binding: EditFormBinding = EditFormBinding.inflate(LayoutInflater.from(context), null, false)

    @JvmField
    var onConfirm: ShortcutAddedCallback? = null

    /** [onConfirm] as a Kotlin function (url, title). */
    var callback: ((String, String) -> Unit)?
        get() = onConfirm?.let { confirm -> { url: String, title: String -> confirm.invoke(url, title) } }
        set(value) {
            onConfirm = value?.let { block -> ShortcutAddedCallback { url, title -> block(url, title) } }
        }

    init {
        setContentView(binding.root)
        // app.browser.callbacks.ClickRouter case 8.
        binding.root.findViewById<View>(R.id.add_shortcut_cancel).setOnClickListener { dismiss() }
        binding.root.findViewById<View>(R.id.add_shortcut_confirm).setOnClickListener { confirm(context) }
    }

    /**
     * app.shortcut.ActionClickListener case 1: trimmed input; an empty address, then an empty
     * name, shows its error and keeps the dialog open.
     */
    private fun confirm(context: Context) {
        val url = binding.inputEditText.text.toString().trim()
        // Only the field still blank keeps an error.
        binding.inputLayout.error = null
        binding.confirmLayout.error = null
        if (url.isBlank()) {
            binding.inputLayout.error = context.getString(R.string.add_shortcuts_error_url_empty)
            return
        }
        val title = binding.confirmEditText.text.toString().trim()
        if (title.isBlank()) {
            binding.confirmLayout.error = context.getString(R.string.add_shortcuts_error_title_empty)
            return
        }
        onConfirm?.invoke(url, title)
        dismiss()
    }

    override fun show() {
        super.show()
        updateLayout()
    }

    /** Fits the dialog to the current screen width (after a rotation too). */
    fun updateLayout() {
        val width = (context.resources.displayMetrics.widthPixels * 0.9f).toInt()
        window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
