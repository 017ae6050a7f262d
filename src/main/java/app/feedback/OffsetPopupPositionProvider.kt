/*
 * Places a popup so that its bottom-end corner sits on the anchor's top-end corner, then moves it
 * by a fixed offset whose x is mirrored in right-to-left layouts.
 */
package app.feedback

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

class OffsetPopupPositionProvider(
    val offset: IntOffset
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // 对齐方式：Alignment.TopEnd
        val alignmentStart = Alignment.TopEnd

        // 1. 计算锚点内的对齐点
        val anchorPoint = alignmentStart.align(
            size = IntSize.Zero,
            space = anchorBounds.size,
            layoutDirection = layoutDirection
        )

        // 2. 计算 Popup 自身的对齐偏移
        val popupAlignment = alignmentStart.align(
            size = IntSize.Zero,
            space = popupContentSize,
            layoutDirection = layoutDirection
        )
        // Example in left-to-right: anchor at (100,200) sized 50x40, popup 80x30, offset (4,-6)
        // gives x = 100+50-80+4 = 74 and y = 200-6-30 = 164, so the popup's bottom edge lands 6px
        // above the anchor's top.
        val alignmentOffset = IntOffset(-popupAlignment.x, -popupAlignment.y)

        // 3. 应用自定义偏移，RTL 时翻转 x
        val level = if (layoutDirection == LayoutDirection.Ltr) 1 else -1
        // In right-to-left an offset x of 4 becomes -4, so a positive x moves the popup toward the
        // end side in both directions.
        val customOffset = IntOffset(offset.x * level, offset.y)

        // 4. 计算最终位置
        val finalPosition = anchorBounds.topLeft + anchorPoint + alignmentOffset + customOffset

        // 5. 向上移动内容高度
        return IntOffset(
            x = finalPosition.x,
            y = finalPosition.y - popupContentSize.height
        )
    }
}
