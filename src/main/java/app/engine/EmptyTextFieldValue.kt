package app.engine

import androidx.compose.ui.text.input.TextFieldValue

/**
 * An empty TextFieldValue for Java callers: its constructors take an inline-class argument and
 * default arguments, which Java cannot call.
 */
object EmptyTextFieldValue {
    @JvmStatic fun create(): TextFieldValue = TextFieldValue()
}
