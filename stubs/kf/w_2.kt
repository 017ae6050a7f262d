// Stand-in for Mozilla Android Components feature-contextmenu's ContextMenuCandidate helpers under
// their minified names (kf.w): the checks an "open link" long-press entry makes before it shows
// (app/ui/autocomplete/SwitchingLambda, case 3). f: the tab's engine loads the link's scheme;
// c: the link a hit points at; a: the hit is an http(s) link.
package kf

import android.net.Uri
import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.HitResult

object w_2 {
    /** Whether [tab]'s engine session would load [url]'s scheme; a tab without a session loads any. */
    @JvmStatic fun f(tab: SessionState, url: String): Boolean {
        val session = tab.engineState.engineSession ?: return true
        return !session.getBlockedSchemes().contains(Uri.parse(url).normalizeScheme().scheme)
    }

    /** The link of [hitResult]: the source, the image's link, or a titled image's or video's title; for an address (mailto:, tel:, geo:) the address. */
    @JvmStatic fun c(hitResult: HitResult): String = when (hitResult) {
        is HitResult.UNKNOWN -> hitResult.src
        is HitResult.IMAGE_SRC -> hitResult.uri
        is HitResult.IMAGE -> if (hitResult.title.isNullOrBlank()) hitResult.src else hitResult.title
        is HitResult.VIDEO -> if (hitResult.title.isNullOrBlank()) hitResult.src else hitResult.title
        is HitResult.AUDIO -> if (hitResult.title.isNullOrBlank()) hitResult.src else hitResult.title
        else -> hitResult.src
    }

    /** Whether [hitResult] is a link (a plain link or an image link) to an http(s) address. */
    @JvmStatic fun a(hitResult: HitResult): Boolean =
        ((hitResult is HitResult.UNKNOWN && hitResult.src.isNotEmpty()) || hitResult is HitResult.IMAGE_SRC) &&
            c(hitResult).startsWith("http")
}
