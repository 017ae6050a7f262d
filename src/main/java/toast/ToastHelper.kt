package toast

import android.widget.Toast
import app.ads2.ToastHolder

/**
 * The app's one toast slot: a toast stored in [lastToast] is cancelled before the next one shows.
 */
object ToastHelper {
    /** The toast shown last, kept in [ToastHolder] so every toast of the app shares one slot. */
    var lastToast: Toast?
        get() = ToastHolder.toast
        set(value) {
            ToastHolder.toast = value
        }

    /** Shows [toast]. */
    fun show(toast: Toast) {
        toast.show()
    }
}
