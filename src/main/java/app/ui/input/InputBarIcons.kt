/*
 * Wraps the send, collapse, expand and progress icon lambdas as composable lambda instances, each
 * under its own fixed key.
 */
package app.ui.input

import androidx.compose.runtime.internal.composableLambdaInstance

object InputBarIcons {
    val SendIcon = composableLambdaInstance(1581735381, false, SendIconLambda)

    val CollapseIcon = composableLambdaInstance(-879644241, false, CollapseIconLambda)

    val ExpandIcon = composableLambdaInstance(-632069722, false, ExpandIconLambda)

    val ProgressIcon = composableLambdaInstance(-146199254, false, ProgressIconLambda)
}
