package app.ui.compose

import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * One shared lambda instance with a fixed key, reused by every caller.
 */
@JvmField
val LoadingContent = ComposableLambdaImpl(302861214, LoadingIndicator.instance, false)
