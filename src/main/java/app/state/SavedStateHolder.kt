/*
 * Keeps a saved-state key-value map seeded from the constructor's map, plus two maps of state
 * flows under the same keys. set writes into the seed map, then pushes the value into any flow
 * registered for that key in either map. A SavedStateProvider is built with a reference to this
 * holder.
 */
package app.state

import kotlinx.coroutines.flow.MutableStateFlow

class SavedStateHolder(values: Map<String, Any?>) {
    val initialValues: MutableMap<String, Any?>
    val liveDataMap: MutableMap<String, Any?>
    val stateFlows: MutableMap<String, MutableStateFlow<Any?>>
    val observedValues: MutableMap<String, MutableStateFlow<Any?>>
    val provider: SavedStateProvider

    init {
        // Copied into a new mutable map, so set can add or overwrite keys without touching the
        // caller's map.
        this.initialValues = values.toMutableMap()
        this.liveDataMap = mutableMapOf<String, Any?>()
        this.stateFlows = mutableMapOf<String, MutableStateFlow<Any?>>()
        this.observedValues = mutableMapOf<String, MutableStateFlow<Any?>>()
        // Built after every map is assigned, so the provider never sees a holder with unset maps.
        this.provider = SavedStateProvider(this@SavedStateHolder)
    }

    // Stores the value and pushes it to any holders already observing the key.
    fun set(value: Any?, key: String) {
        this.initialValues.put(key, value)
        // Keys with no registered flow only update initialValues.
        val stateFlow = this.stateFlows.get(key)
        if (stateFlow != null) {
            stateFlow.value = value
        }
        val mutableStateFlow = this.observedValues.get(key)
        if (mutableStateFlow != null) {
            mutableStateFlow.value = value
        }
    }
}
