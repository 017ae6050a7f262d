/*
 * Collects Boolean emissions and ignores their value; on each emission it requests focus if the
 * tracker reports being focused.
 */
package app.zoom

import kotlinx.coroutines.flow.FlowCollector

class VisibilityCollector(
    private val holder: FocusTracker
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if(holder.isFocused.value) {
            holder.focusRequester.requestFocus()
        }
    }
}
