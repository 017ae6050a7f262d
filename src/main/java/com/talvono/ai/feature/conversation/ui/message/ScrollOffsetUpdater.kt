package com.talvono.ai.feature.conversation.ui.message

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ScrollOffsetUpdater(
    private val sizeState: MutableIntState
) : (LayoutCoordinates) -> Unit {
    private var lastHeight = 0

    /**
     * Adjusts the shared total by the change in this item's reported height on each callback.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val oldValue = sizeState.intValue
        val height = coordinates.size.height
        sizeState.intValue = oldValue + height - lastHeight
        lastHeight = height
    }
}
