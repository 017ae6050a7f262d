/*
 * Holds app-wide UI state: the navigation controller and an offline flag derived from the network
 * monitor.
 */
package com.talvono.ai.ui

import androidx.navigation.NavHostController
import network.NetworkMonitor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AiAppState(
    val navController: NavHostController,
    coroutineScope: CoroutineScope,
    networkMonitor: NetworkMonitor,
) {

    /**
     * Inverts the online flow, starts as not offline, and stops collecting upstream five seconds
     * after the last subscriber leaves.
     */
    val isOffline = networkMonitor
        .isOnline
        .map(Boolean::not)
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = false,
        )

}
