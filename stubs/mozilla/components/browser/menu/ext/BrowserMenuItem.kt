// Stand-in for Mozilla Android Components browser-menu list extensions (mozilla.components.browser.menu.ext):
// the highlight a menu button should show for a list of items.
package mozilla.components.browser.menu.ext

import mozilla.components.browser.menu.BrowserMenuHighlight
import mozilla.components.browser.menu.BrowserMenuItem
import mozilla.components.browser.menu.HighlightableMenuItem

/** The strongest propagating highlight among the visible, highlighted items; high priority wins. */
fun List<BrowserMenuItem>.getHighlight(): BrowserMenuHighlight? =
    asSequence()
        .filter { it.visible() }
        .mapNotNull { it as? HighlightableMenuItem }
        .filter { it.isHighlighted() }
        .map { it.highlight }
        .filter { it.canPropagate }
        .maxByOrNull { if (it is BrowserMenuHighlight.HighPriority) 1 else 0 }
