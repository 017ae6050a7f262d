/*
 * Fetches the balance through domainService and publishes it to balanceFlow: Success with its type
 * and amount, or Error on null.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun ConversationViewModel.refreshBalance() {
    viewModelScope.launch {
        val balance = domainService()
        balanceFlow.value = if (balance != null) {
            LoadState.Success(balance.type, balance.amount)
        } else {
            LoadState.Error
        }
    }
}
