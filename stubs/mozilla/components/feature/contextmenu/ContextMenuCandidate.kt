// Stand-in for Mozilla Android Components feature-contextmenu ContextMenuCandidate
// (mozilla.components.feature.contextmenu): a long-press menu entry and its snackbar delegate.
package mozilla.components.feature.contextmenu

import android.view.View
import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult

data class ContextMenuCandidate(
    val id: String,
    val label: String,
    val showFor: (SessionState, HitResult) -> Boolean,
    val action: (SessionState, HitResult) -> Unit,
) {
    interface SnackbarDelegate {
        fun show(snackBarParentView: View, messageResId: Int, length: Int, actionResId: Int = 0, action: ((View) -> Unit)? = null)
    }
}
