/*
 * Screen state: Loading before user data arrives, then Success holding it.
 */
package com.talvono.ai

import userdata.UserData

sealed interface UiState {
    data object Loading : UiState
    data class Success(val userData: UserData) : UiState
}
