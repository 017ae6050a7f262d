/*
 * Callback that removes every attachment whose uri equals the given one; nothing changes if none
 * match.
 */
package com.talvono.ai.feature.conversation

import android.net.Uri

class ConversationRouteRef9(
    private val viewModel: ConversationViewModel
) : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        val messages = viewModel.attachments
        messages.removeAll { it.uri == p1 }
    }
}
