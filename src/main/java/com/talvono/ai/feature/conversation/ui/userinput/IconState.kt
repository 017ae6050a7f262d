package com.talvono.ai.feature.conversation.ui.userinput

/**
 * The input bar's action icon: CHECKED is the send icon, DOTS the typing dots while the answer is
 * awaited, CIRCLE the progress icon that stops an answer (UserInputIcon.InputActionIcon draws
 * each; ChatInputBar picks one from the connection state).
 */
enum class IconState {
    CHECKED,
    DOTS,
    CIRCLE,
}
