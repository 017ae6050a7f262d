/*
 * Serves as a Compose DisposableEffect result whose dispose runs one of two clean-up actions
 * chosen by flag. For each action, arg1 and arg2 are cast to the types it needs.
 */
package zoomable

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import app.ui.input.KeyboardVisibilityListener
import me.saket.telephoto.zoomable.f_2

class ActionRunnable(
        val flag: Int,
        val arg1: Any,
        val arg2: Any
) : DisposableEffectResult {
    override fun dispose() {
        when (flag){
            0 -> {
                val value = (arg1 as f_2).a.b.value
                // A null value counts as disabled, so only a value above zero sets the state to
                // true.
                val enabled = value != null && value > 0f
                (arg2 as MutableState<Boolean>).value = enabled
            }
            else -> {
                // Any flag other than 0 takes this branch.
                val view = arg1 as View
                val listener = arg2 as KeyboardVisibilityListener
                view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

}
