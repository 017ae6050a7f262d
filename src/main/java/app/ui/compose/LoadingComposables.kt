/*
 * Exposes one shared composable lambda that draws LoadingIndicator's content.
 */
package app.ui.compose

import androidx.compose.runtime.internal.composableLambdaInstance

@JvmField
val LoadingContent = composableLambdaInstance(302861214, false, LoadingIndicator.instance)
