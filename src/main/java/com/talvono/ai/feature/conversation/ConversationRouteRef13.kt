/*
 * Callback that clears the pending weather location choice by setting it to null.
 */
package com.talvono.ai.feature.conversation

class ConversationRouteRef13(
    private val viewModel: ConversationViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.locationChoice.value = null
    }
}
