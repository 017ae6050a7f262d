/*
 * Sets the app's default night mode to a new value, sets the engine's preferred color scheme from
 * the current blocking settings and browsing mode, and then runs an optional callback.
 */
package app.support3

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import ext.getPublicSuffixContext
import ext.getSettings
import ext.isPrivateMode
import mozilla.components.concept.engine.mediaquery.PreferredColorScheme

object EngineSwitcher {
    fun applyContentBlocking(context: Context, contentBlockingLevel: Int?, block: (() -> Unit)? = null) {
        // When the level is null or already equals the current default night mode, nothing changes
        // and block is not run.
        if (contentBlockingLevel != null && AppCompatDelegate.getDefaultNightMode() != contentBlockingLevel) {
            // 更新夜间模式
            AppCompatDelegate.setDefaultNightMode(contentBlockingLevel)
            val engine = context.getPublicSuffixContext().components.store.settings
            val isPrivate = context.isPrivateMode()
            // Strict blocking selects Dark and standard blocking selects Light; only when neither
            // flag is set does private mode choose Dark over Light. For example, strict blocking
            // in private mode gives Dark, and neither flag in normal mode gives Light.
            val targetLevel = with(context.getSettings()) {
                when {
                    isStrictBlocking -> PreferredColorScheme.Dark
                    isStandardBlocking -> PreferredColorScheme.Light
                    isPrivate -> PreferredColorScheme.Dark
                    else -> PreferredColorScheme.Light
                }
            }
            engine.preferredColorScheme = targetLevel
            block?.invoke()
        }
    }

}
