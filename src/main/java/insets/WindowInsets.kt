package insets

import android.view.View
import androidx.core.view.ViewCompat
import app.support.MiscHandler

/** Pads [view] by the system bars' insets each time insets are dispatched to it. */
fun applyWindowInsetsListener(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view, MiscHandler())
}
