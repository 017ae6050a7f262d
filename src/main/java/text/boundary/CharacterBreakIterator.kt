/*
 * Adapts the JDK's character BreakIterator to BoundaryIterator, and answers following and
 * preceding over a String copy of the sequence.
 */
package text.boundary

import app.helpers.BoundaryIterator
import java.text.BreakIterator

class CharacterBreakIterator(sequence: CharSequence) : BoundaryIterator(0) {

    private val iterator = BreakIterator.getCharacterInstance().apply {
        setText(sequence.toString())
    }

    override fun following(offset: Int): Int = iterator.following(offset)

    override fun preceding(offset: Int): Int = iterator.preceding(offset)
}
