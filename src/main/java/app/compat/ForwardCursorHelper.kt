package app.compat

import android.graphics.Paint
import android.text.TextPaint

object ForwardCursorHelper {
    /** The next cursor position after offset, in the left-to-right run text[0, contextEnd). */
    @JvmStatic
    fun nextCursor(paint: TextPaint, text: CharSequence, contextEnd: Int, offset: Int): Int =
        paint.getTextRunCursor(text, 0, contextEnd, false, offset, Paint.CURSOR_AFTER)
}
