// Stand-in for Mozilla Android Components feature-contextmenu's ContextMenuCandidate helpers under the
// names the app's Java reaches them by (ClipboardText): the checks of the "add to contacts" and link
// entries of the long-press menu. The same checks stand in kf.w_2 under their minified names.
package mozilla.components.feature.contextmenu

import kf.w_2
import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult

object ClipboardText {
    /** Whether [tab]'s engine session would load [url]'s scheme. */
    @JvmStatic fun matchesTab(tab: SessionState, url: String): Boolean = w_2.f(tab, url)

    /** The link a hit points at. */
    @JvmStatic fun urlOf(hitResult: HitResult): String = w_2.c(hitResult)

    /** Whether the hit is an http(s) link. */
    @JvmStatic fun hasUrl(hitResult: HitResult): Boolean = w_2.a(hitResult)
}
