/*
 * Stop callback that cancels whichever of the send, refresh and answer jobs is still active. It
 * clears each cancelled reference and marks the connection Finished. It then asks the view model
 * to stop the answer request.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversationRouteRef6(
    private val viewModel: ConversationViewModel
) : () -> Unit {
    override fun invoke() {
        val uiStateFlowValue = viewModel.uiStateFlow
        val sendJob = viewModel.sendJob
        // Only active jobs are touched, so a completed job keeps its reference and leaves the
        // state unchanged.
        if (sendJob != null && sendJob.isActive) {
            sendJob.cancel()
            viewModel.sendJob = null
            uiStateFlowValue.value = ConnectionState.Finished
        }
        val refreshJob = viewModel.refreshJob
        if (refreshJob != null && refreshJob.isActive) {
            refreshJob.cancel()
            viewModel.refreshJob = null
            uiStateFlowValue.value = ConnectionState.Finished
        }
        val answerJob = viewModel.answerJob
        if (answerJob != null && answerJob.isActive) {
            answerJob.cancel()
            viewModel.answerJob = null
            uiStateFlowValue.value = ConnectionState.Finished
        }
        // The stop request is launched even when no job was active.
        viewModel.viewModelScope.launch {
            viewModel.stopAnswerRequest()
        }
    }
}
