/*
 * Callback that launches reAnswer in the view model's scope and keeps the job in refreshJob, so
 * the stop callback can cancel it.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversationRouteRef4(
    private val viewModel: ConversationViewModel
) : (String, String) -> Unit {
    override fun invoke(p1: String, p2: String) {
        viewModel.refreshJob = viewModel.viewModelScope.launch {
            viewModel.reAnswer(p1, p2)
        }
    }
}
