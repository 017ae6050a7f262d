package app.helpers

import android.widget.Toast

/**
 * Shows [toast] with the string resource [resId] for [duration] (Toast.LENGTH_SHORT or
 * LENGTH_LONG); [message] names the toast in the null check.
 */
object ToastHelper {
    @JvmStatic
    fun showToast(toast: Toast?, message: String, resId: Int, duration: Int) {
        checkNotNull(toast) { message }
        toast.setText(resId)
        toast.duration = duration
        toast.show()
    }
}
