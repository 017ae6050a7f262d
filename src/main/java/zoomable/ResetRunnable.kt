/*
 * Serves as a DisposableEffect result that sets ref's d to null on dispose. With flag 0, ref is
 * treated as f_2 and cleared through setValue. With any other flag, ref is treated as j_2.
 */
package zoomable

import androidx.compose.foundation.lazy.layout.j_2
import androidx.compose.runtime.DisposableEffectResult
import me.saket.telephoto.zoomable.f_2

class ResetRunnable(
        val ref: Any,
        val flag: Int
) : DisposableEffectResult {
    override fun dispose() {
        when (flag){
            0 -> (ref as f_2).d.setValue(null)
            else -> (ref as j_2).d = null
        }
    }

}
