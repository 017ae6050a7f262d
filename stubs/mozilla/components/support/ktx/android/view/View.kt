// Stand-in for Mozilla Android Components support-ktx view helpers (mozilla.components.support.ktx.android.view).
package mozilla.components.support.ktx.android.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
}

@JvmOverloads
fun View.showKeyboard(flags: Int = InputMethodManager.SHOW_IMPLICIT) {
    // Shows the keyboard once, right away; the library posts the request and retries until the
    // view has focus.
    requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, flags)
}
