/*
 * Maps each list layout snapshot to a scrollbar thumb offset in pixels, written to the shared
 * float state, from the summed row heights and the scroll position.
 */
package com.talvono.ai.feature.conversation.ui.message

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOffsetCollector(
    private val listState: LazyListState,
    private val startOffset: Float,
    private val endOffset: Float,
    private val sizeState: MutableIntState,
    private val fractionState: MutableFloatState
) : FlowCollector<LazyListLayoutInfo> {
    override suspend fun emit(value: LazyListLayoutInfo) {
        val viewportHeight = value.viewportEndOffset - value.viewportStartOffset
        // Thumb position in pixels, estimated from the measured item heights.
        val offset by derivedStateOf {
            val contentHeight = sizeState.intValue + startOffset
            val scrollRange = contentHeight - viewportHeight
            // With no measured rows, or with content that fits the viewport, the thumb stays at
            // the top.
            if (scrollRange <= 0f || sizeState.intValue == 0) {
                0f
            } else {
                val averageItemHeight = sizeState.intValue.toFloat() /
                        listState.layoutInfo.totalItemsCount.coerceAtLeast(1)
                // Example: index 3, an average row of 80 px and an offset of 20 px give 260 px
                // scrolled; over a 500 px range and a 400 px track (the viewport less the end
                // offset), that places the thumb at 208 px.
                val scrolled = listState.firstVisibleItemIndex * averageItemHeight +
                        listState.firstVisibleItemScrollOffset
                (scrolled / scrollRange).coerceIn(0f, 1f) * (viewportHeight - endOffset).coerceAtLeast(0f)
            }
        }
        fractionState.floatValue = offset
    }
}
