/*
 * Callback that submits text together with a chosen weather location, always with an empty
 * attachment list.
 */
package com.talvono.ai.feature.conversation

import com.talvono.ai.core.database.model.WeatherLocationChoice

class ConversationRouteRef5(
    private val viewModel: ConversationViewModel
) : (String, WeatherLocationChoice) -> Unit {
    override fun invoke(p1: String, p2: WeatherLocationChoice) {
        viewModel.submitMessage(p1, emptyList(), p2)
    }
}
