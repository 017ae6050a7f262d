/*
 * Declares one callback that takes a session ID and load-URL flags.
 */
package app.browser.search

import mozilla.components.concept.engine.EngineSession

interface SessionEventListener {
    fun onSessionStateChanged(sessionId: String, event: EngineSession.LoadUrlFlags)
}
