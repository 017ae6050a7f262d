package com.talvono.ai.feature.conversation.ui.message

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ScrollOffsetUpdater(
    private val sizeState: MutableIntState
) : (LayoutCoordinates) -> Unit {
    /**
     * Adds this item's reported height to the shared total on each callback.
     */
    override fun invoke(coordinates: LayoutCoordinates) {
        val oldValue = sizeState.intValue
        sizeState.intValue = oldValue + coordinates.size.height
    }
}
