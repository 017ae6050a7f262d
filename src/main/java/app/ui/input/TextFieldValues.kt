package app.ui.input

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Java callers cannot reach TextFieldValue's default-argument constructor; this gives them the
 * empty value (no text, caret at 0, no composition).
 */
object TextFieldValues {
    @JvmStatic
    fun empty(): TextFieldValue = TextFieldValue()
}
