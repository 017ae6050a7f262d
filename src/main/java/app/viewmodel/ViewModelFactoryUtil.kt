/*
 * Builds a Hilt view-model factory inside a Compose composer. It reads LocalContext, unwraps it to
 * the hosting activity and wraps the owner's default factory. All of this runs inside a
 * replaceable group with a fixed key, so the start and end calls must stay paired.
 */
package app.viewmodel

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

object ViewModelFactoryUtil {
    @OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
    @JvmStatic
    fun hiltViewModelFactory(owner: ViewModelStoreOwner, context: Composer): ViewModelProvider.Factory? {
        context.startReplaceableGroup(1770922558)
        // An owner without a default factory yields null.
        val obj = if (owner is HasDefaultViewModelProviderFactory) {
            var ctx: Context = context.consume(LocalContext)
            val delegateFactory = owner.defaultViewModelProviderFactory
            // Unwrap the context until the hosting activity is reached
            while (ctx !is ComponentActivity) {
                // For example, a ContextThemeWrapper around an activity needs one baseContext
                // step. A context that is neither an activity nor a wrapper ends the walk with an
                // exception.
                if (ctx !is ContextWrapper) {
                    throw IllegalStateException("Expected an activity context for creating a HiltViewModelFactory but instead found: $ctx")
                }
                ctx = ctx.baseContext
            }
            HiltViewModelFactory.createInternal(ctx as ComponentActivity, delegateFactory)
        } else null
        context.endReplaceableGroup()
        return obj
    }
}
