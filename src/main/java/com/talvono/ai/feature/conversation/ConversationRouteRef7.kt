/*
 * Callback that launches sendFeedback in the view model's scope with a required string and an
 * optional number and string. Nulls are passed through unchanged, and the caller returns without
 * waiting.
 */
package com.talvono.ai.feature.conversation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversationRouteRef7(
    private val viewModel: ConversationViewModel
) : (String, Int?, String?) -> Unit {
    override fun invoke(
        p1: String,
        p2: Int?,
        p3: String?
    ) {
        viewModel.viewModelScope.launch {
            viewModel.sendFeedback(p1, p2, p3)
        }
    }
}
