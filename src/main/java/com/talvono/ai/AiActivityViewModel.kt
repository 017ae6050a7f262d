/*
 * Exposes the repository's user data as a UiState flow: Loading until the first value arrives,
 * then Success wrapping each value.
 */
package com.talvono.ai

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import repository.UserDataRepository

class AiActivityViewModel(userDataRepository: UserDataRepository) : ViewModel() {

    /**
     * The upstream stays collected for five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<UiState> = userDataRepository.userData
        .map { UiState.Success(userData = it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = UiState.Loading,
        )
}
