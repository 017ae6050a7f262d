/*
 * Callback that launches addFile for a URI in the view model's scope, so the caller returns before
 * the file is added.
 */
package com.talvono.ai.feature.conversation

import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ConversationRouteRef8(
    private val viewModel: ConversationViewModel
) : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        viewModel.viewModelScope.launch {
            viewModel.addFile(p1)
        }
    }
}
