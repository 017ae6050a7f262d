/*
 * Declares a callback that receives a named event together with its page-load flags.
 */
package app.engine

import mozilla.components.concept.engine.EngineSession

interface EngineSessionListener {
    fun onEvent(event: String, flags: EngineSession.LoadUrlFlags)
}
