package layout

import android.view.ViewGroup
import app.di.PrivacyDialog

/**
 * A task posted on a view that applies layout params on a later main-loop pass. Kind 11: the
 * privacy dialog's root view.
 */
class LayoutParamsTask(private val kind: Int, private val target: Any, private val params: ViewGroup.LayoutParams) : Runnable {
    override fun run() {
        when (kind) {
            11 -> (target as PrivacyDialog).binding.rootView.layoutParams = params
        }
    }
}
