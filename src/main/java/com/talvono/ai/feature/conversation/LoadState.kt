/*
 * Closed set of load states; Success carries a type string and an amount.
 */
package com.talvono.ai.feature.conversation

sealed interface LoadState {

    data object Initial : LoadState

    data class Success(val type: String, val amount: Int) : LoadState

    data object Loading : LoadState

    data object Error : LoadState
}
