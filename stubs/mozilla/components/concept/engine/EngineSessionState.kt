// Stand-in for Mozilla Android Components concept-engine's EngineSessionState
// (mozilla.components.concept.engine): the saved state of an engine session, which a store
// writes to its file as JSON.
package mozilla.components.concept.engine

import android.util.JsonWriter

interface EngineSessionState {
    /** Writes this state as one JSON value. */
    fun writeTo(writer: JsonWriter)
}
