/*
 * Renders one lazy-list image item, recording whether scope and index changed, then drawing a
 * preview card for that URI or skipping the group.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.ui.input.ImagePreviewCard
import app.ui.input.UriClickAction

class UserInputImagesItemContent(
    private val uris: ArrayList<Uri>,
    private val onUriClick: (Uri) -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var dirty = changed
        // When the caller gives no itemScope bits (mask 6), the composer is asked: 4 means
        // changed, 2 unchanged; the index check below uses 32 and 16 the same way.
        if ((changed and 6) == 0) {
            dirty = changed or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Skipping needs masked bits of exactly 146 plus a skipping composer; changed 0 with
        // nothing changed gives dirty 18, and 18 masked by 0x93 stays 18, so it composes.
        if ((dirty and 0x93) != 146 || !composer.skipping) {
            val uri = uris[index]
            @Suppress("UNCHECKED_CAST")
            (item(uri) as (Composer, Int) -> Unit)(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private fun item(uri: Uri): @Composable () -> Unit = {
        val clickAction = remember(onUriClick, uri) { UriClickAction(onUriClick, uri) }
        ImagePreviewCard(uri, clickAction)
    }
}
