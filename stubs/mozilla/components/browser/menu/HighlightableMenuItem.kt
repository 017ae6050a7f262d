// Stand-in for Mozilla Android Components browser-menu HighlightableMenuItem (mozilla.components.browser.menu):
// a menu item that can carry a highlight while isHighlighted says so.
package mozilla.components.browser.menu

interface HighlightableMenuItem {
    val highlight: BrowserMenuHighlight
    val isHighlighted: () -> Boolean
}
