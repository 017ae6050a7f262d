package app.ui.input

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Two delete icon lambdas with distinct keys; their bodies draw the same resource.
 */
object DeleteButtonIcons {
    val DeleteIcon = composableLambdaInstance(497278196, false, DeleteIconLambda)

    val DeleteIconAlt = composableLambdaInstance(-1523590005, false, DeleteIconLambdaAlt)
}
