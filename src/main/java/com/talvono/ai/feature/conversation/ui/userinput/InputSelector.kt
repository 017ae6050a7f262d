package com.talvono.ai.feature.conversation.ui.userinput

// Which panel is open under the chat input: none, or the group of attachment buttons.
enum class InputSelector {
    NONE,
    GROUP
}
