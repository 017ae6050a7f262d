package app.ui.input

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Two delete icon lambdas with distinct keys; their bodies draw the same resource.
 */
object DeleteButtonIcons {
    val DeleteIcon = ComposableLambdaImpl(497278196, DeleteIconLambda, false)

    val DeleteIconAlt = ComposableLambdaImpl(-1523590005, DeleteIconLambdaAlt, false)
}
