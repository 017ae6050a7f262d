/*
 * Binds a fixed text to a string callback, giving a no-argument click handler.
 */
package app.conversation.ui

class ClickCallback(
    val text: String,
    val onClick: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onClick(text)
    }
}
