// Stand-in for Mozilla Android Components lib-state's ReducerChainBuilder
// (mozilla.components.lib.state.internal): holds a store's reducer for the last link of its chain,
// which reduces the current state with an action and hands a changed state to the subscriptions.
package mozilla.components.lib.state.internal

import mozilla.components.lib.state.Reducer

class ReducerChainBuilder(val reducer: Reducer<*, *>)
