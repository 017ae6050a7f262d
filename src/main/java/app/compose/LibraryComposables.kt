/*
 * Composable entry points for a site item. SiteItemContent checks its modifier and site for
 * changes, then hands a ModifierContent body to LocalGatedContent. LocalGatedContent reads
 * LocalEnabled. When it is false, the body is wrapped in the text style and content color scaffold
 * and, through ContentWithLocal, LocalEnabled is set to true. When it is true, the body runs
 * directly. Each function registers a restart lambda so the runtime can call it again with the
 * same arguments.
 */
package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import app.functions.SiteState
import app.theme.ContentColorScaffold

object LibraryComposables {

    val LocalEnabled: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf(LocalEnabledDefault(0))

    /**
     * Runs [content] directly inside an enabled scope; otherwise wraps it with the text style and
     * content color providers and marks the scope as enabled.
     */
    @OptIn(InternalComposeApi::class)
    fun LocalGatedContent(content: ComposableLambdaImpl, composer: Composer, changed: Int) {
        val restartComposer = composer.startRestartGroup(716390213)
        // Low two bits equal to 2 mean the caller reports no change, so a skipping composer reuses
        // the previous output.
        if ((changed and 0x3) == 2 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else if (!restartComposer.consume(LocalEnabled)) {
            // The two branches use different replace group keys, so switching between them
            // replaces the group instead of mixing slots.
            restartComposer.startReplaceGroup(759953969)
            ContentColorScaffold.provide(
                TextStyleProvider,
                ComposeLambdaHolder.textStyleLambda,
                ContentColorProvider,
                ComposeLambdaHolder.contentColorLambda,
                L0.a_2.b(-1491968376, ContentWithLocal(content), restartComposer),
                restartComposer,
                27696,
            )
            restartComposer.endReplaceGroup()
        } else {
            restartComposer.startReplaceGroup(760467856)
            content.invoke(restartComposer, 6)
            restartComposer.endReplaceGroup()
        }
        restartComposer.endRestartGroup()?.updateScope(LocalGatedContentRestart(content, changed))
    }

    fun SiteItemContent(
        modifier: Modifier,
        site: SiteState,
        content: ComposableLambdaImpl,
        composer: Composer,
        changed: Int,
    ) {
        val restartComposer = composer.startRestartGroup(-1671508753)
        // The modifier sets 4 or 2 and the site sets 32 or 16, merged with changed. For example,
        // both unchanged and changed 0 give 18, which masks with 0x93 to 18, not 146, so the body
        // runs.
        val dirty = (if (restartComposer.changed(modifier)) 4 else 2) or changed or
            (if (restartComposer.changed(site)) 32 else 16)
        if ((dirty and 0x93) == 146 && restartComposer.skipping) {
            restartComposer.skipToGroupEnd()
        } else {
            LocalGatedContent(
                L0.a_2.b(-195697503, ModifierContent(modifier, site, content), restartComposer),
                restartComposer,
                6,
            )
        }
        // The restart lambda is ActionLambda kind 0, which calls SiteItemContent again with the
        // stored modifier, site and content.
        restartComposer.endRestartGroup()?.updateScope(ActionLambda(modifier, site, content, changed))
    }
}
