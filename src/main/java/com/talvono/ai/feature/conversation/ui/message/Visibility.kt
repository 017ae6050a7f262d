package com.talvono.ai.feature.conversation.ui.message

// The two end states of the jump-to-bottom button's slide.
internal enum class Visibility {
    VISIBLE,
    GONE
}
