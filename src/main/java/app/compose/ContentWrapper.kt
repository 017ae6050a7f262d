/*
 * Runs the wrapped composable with flags 0; it skips only when the low two bits of p2 equal 2 and
 * the composer is skipping.
 */
package app.compose

import androidx.compose.runtime.Composer

class ContentWrapper(private val content: Function2<Composer, Int, Unit>) :
    Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        if ((p2 and 0x3) != 0x2 || !p1.skipping) {
            content.invoke(p1, 0)
        } else {
            p1.skipToGroupEnd()
        }
    }
}
