package com.talvono.ai.feature.history.common

/** The two resting places of a swiped history row: closed, or open showing its trailing action. */
enum class DragAnchors {
    Default,
    End,
}
