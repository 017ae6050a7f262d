package app.functions

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * DrawScope calls for Java code (DrawLinesBehind): drawLine and DrawScope.size take or give value
 * classes (Color, Offset, Size), so their JVM names are mangled and Java cannot call them.
 */
object DrawScopeLines {

    /** A line of [color] (a packed Color value) from (x1, y1) to (x2, y2), [strokeWidth] wide. */
    @JvmStatic
    fun drawLine(scope: DrawScope, color: Long, x1: Float, y1: Float, x2: Float, y2: Float, strokeWidth: Float) {
        scope.drawLine(Color(color.toULong()), Offset(x1, y1), Offset(x2, y2), strokeWidth)
    }

    /** The width of the scope's drawing area at this moment. */
    @JvmStatic
    fun width(scope: DrawScope): Float = scope.size.width

    /** The height of the scope's drawing area at this moment. */
    @JvmStatic
    fun height(scope: DrawScope): Float = scope.size.height
}
