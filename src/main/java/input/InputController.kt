package input

/**
 * Shows or hides the input (the soft keyboard) of the conversation's text field.
 */
interface InputController {
    fun setVisible(visible: Boolean)
}
