/*
 * Closed set of conversation connection states; only Failed carries data, the throwable behind the
 * failure.
 */
package com.talvono.ai.feature.conversation

sealed interface ConnectionState {

    data object Initial : ConnectionState

    data object Connecting : ConnectionState

    data object Connected : ConnectionState

    data object Answering : ConnectionState

    data object Finished : ConnectionState

    data class Failed(val throwable: Throwable) : ConnectionState
}
