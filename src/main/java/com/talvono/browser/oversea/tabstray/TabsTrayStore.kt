/*
 * Holds the tabs tray state and routes every dispatched action through TabsTrayStoreReducer,
 * starting from a default state.
 */
package com.talvono.browser.oversea.tabstray

import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.Store

class TabsTrayStore(
    initialState: TabsTrayState = TabsTrayState(),
    middlewares: List<Middleware<TabsTrayState, TabsTrayAction>> = emptyList()
) : Store<TabsTrayState, TabsTrayAction>(initialState, TabsTrayStoreReducer(), middlewares)
