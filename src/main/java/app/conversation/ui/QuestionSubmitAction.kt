/*
 * A no-argument callable that submits the stored question, or an empty string when null, through
 * the view model's repository.
 */
package app.conversation.ui

import com.talvono.ai.feature.conversation.ConversationViewModel

class QuestionSubmitAction(val viewModel: ConversationViewModel, val question: String?) : () -> Any? {
    override fun invoke(): Any? {
        return this.viewModel.messageRepository.submitQuestion(this.question ?: "")
    }
}
