package app.handlers

/**
 * Something that reacts to a click on the view it is bound to.
 */
interface ClickHandler {
    fun handleClick()
}
