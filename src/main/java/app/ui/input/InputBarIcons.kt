package app.ui.input

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * Icon lambdas built once, each with its own fixed key, and reused across compositions.
 */
object InputBarIcons {
    val SendIcon = ComposableLambdaImpl(1581735381, SendIconLambda, false)

    val CollapseIcon = ComposableLambdaImpl(-879644241, CollapseIconLambda, false)

    val ExpandIcon = ComposableLambdaImpl(-632069722, ExpandIconLambda, false)

    val ProgressIcon = ComposableLambdaImpl(-146199254, ProgressIconLambda, false)
}
