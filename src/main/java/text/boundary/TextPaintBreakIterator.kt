/*
 * Implements BoundaryIterator by giving the paint, the text, its length and the offset to the
 * forward and backward cursor helpers.
 */
package text.boundary

import android.text.TextPaint
import app.compat.BackwardCursorHelper
import app.compat.ForwardCursorHelper
import app.helpers.BoundaryIterator

/**
 * Boundary iterator that finds cursor positions in [text] using [paint].
 */
class TextPaintBreakIterator(
    private val text: CharSequence,
    private val paint: TextPaint
) : BoundaryIterator(0) {

    /**
     * Passing text.length as the end makes each search cover the whole text.
     */
    override fun following(offset: Int): Int =
        ForwardCursorHelper.nextCursor(paint, text, text.length, offset)

    override fun preceding(offset: Int): Int =
        BackwardCursorHelper.previousCursor(paint, text, text.length, offset)
}
