package network

import kotlinx.coroutines.flow.Flow

/**
 * Reports whether the device is online; each change is emitted.
 */
interface NetworkMonitor {
    val isOnline: Flow<Boolean>
}
