/*
 * Shows a text dialog that fills the screen from the top, with its layout inflated and its two
 * text lines applied once in onCreate.
 */
package app.browser.callbacks

import com.talvono.browser.oversea.R
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.ui.binding.FrameTextBinding
import androidx.appcompat.app.AppCompatDialog

class MessageDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {
    /**
     * These fields are read only in onCreate, so title and message must be set before the dialog
     * is first shown, and later changes are not displayed.
     */
    @JvmField
    var title: String? = null
    @JvmField
    var message: String? = null
    lateinit var binding: FrameTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        val inf = inflater.inflate(R.layout.frame_text, null, false)

        binding = FrameTextBinding.bind(inf)
        setContentView(inf)
        binding.subtitleText.text = title
        binding.titleText.text = message
        val window = window
        val lp = WindowManager.LayoutParams()
        // This is skipped when the dialog has no window. Copying the current attributes first
        // keeps every other window setting while only the size and gravity change.
        window?.run {
            // Set new width of window to fill parent
            lp.copyFrom(attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.TOP
            attributes = lp
        }
    }

    class MessageDialogBuilder

    companion object {
        const val DEFAULT_THEME_RES_ID = 0
    }
}
