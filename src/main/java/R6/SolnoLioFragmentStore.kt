/*
 * Store for the closed-tabs screen; it only fixes the generic Store to SolnoLioFragmentState and
 * SolnoLioFragmentAction and passes every argument straight through.
 */
package R6

import mozilla.components.lib.state.Middleware

internal class SolnoLioFragmentStore(
    initialState: SolnoLioFragmentState,
    reducer: (SolnoLioFragmentState, SolnoLioFragmentAction) -> SolnoLioFragmentState,
    middlewares: List<Middleware<SolnoLioFragmentState, SolnoLioFragmentAction>> = emptyList(),
    threadNamePrefix: String? = null,
) : mozilla.components.lib.state.Store<SolnoLioFragmentState, SolnoLioFragmentAction>(
    initialState,
    reducer,
    middlewares,
    threadNamePrefix
)
