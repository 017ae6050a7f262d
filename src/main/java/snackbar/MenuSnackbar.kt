package snackbar

import android.view.View
import android.widget.TextView

/**
 * The browser menu's snackbar: the app's BrowserSnackbar, its message under binding.message and
 * an action that takes no argument. [make]'s duration is a Snackbar length constant.
 */
class MenuSnackbar private constructor(private val bar: BrowserSnackbar) {

    class Binding(val message: TextView)

    val binding = Binding(bar.binding.messageText)

    /** The bar shows above [view]. */
    fun setAnchorView(view: View) {
        bar.setAnchorView(view)
    }

    /** A tap on the action runs [action], then the bar goes. */
    fun setAction(text: CharSequence, action: () -> Unit) {
        bar.setAction(text) { _: View -> action() }
    }

    fun show() {
        bar.show()
    }

    companion object {
        fun make(view: View, duration: Int): MenuSnackbar = MenuSnackbar(BrowserSnackbar.make(view, duration, null))
    }
}
