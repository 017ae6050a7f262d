/*
 * Groups observable focus flags with a FocusRequester; VisibilityCollector reads isFocused and
 * uses the requester.
 */
package app.zoom

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.focus.FocusRequester

class FocusTracker {
    val isFocused = mutableStateOf(false)
    val hasFocusedChild = mutableStateOf(false)
    val focusRequester = FocusRequester()
}
