// Stand-in for Mozilla Android Components concept-engine's WindowRequest
// (mozilla.components.concept.engine.window): a page's request to open (or close) a window.
package mozilla.components.concept.engine.window

import mozilla.components.concept.engine.EngineSession

interface WindowRequest {
    enum class Type { OPEN, CLOSE }

    val type: Type
    val url: String

    /** The engine session that shows the new window's content. */
    fun prepare(): EngineSession

    /** Starts loading the new window (once prepared). */
    fun start()
}
