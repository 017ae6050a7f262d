package com.talvono.ai.feature.conversation.ui.feedback

import com.talvono.browser.oversea.R

/** Reasons offered in the feedback sheet; code is sent with the feedback (0 means none). */
enum class FeedbackCategory(val code: Int, val labelRes: Int) {
    NOT_UNDERSTAND(1, R.string.feedback_category_not_understand),
    INCORRECT_ANSWER(2, R.string.feedback_category_incorrect_answer),
    NOT_HELP(3, R.string.feedback_category_not_help),
    HARMFUL_UNSAFE(4, R.string.feedback_category_harmful_unsafe),
    OTHER(5, R.string.feedback_category_other),
}
