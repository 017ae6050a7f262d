/*
 * Fills a scaffold content slot with ImagePager, handing it the media files, the pager state and a
 * modifier built from the slot's padding.
 */
package app.conversation.ui

import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.feature.conversation.ImagePager

class PreviewPagerScaffoldContent(
    val mediaFiles: SnapshotStateList<MediaFile>,
    val pagerState: DefaultPagerState,
) : (j0.v_2, Composer, Int) -> Unit {
    override fun invoke(padding: j0.v_2, composer: Composer, changed: Int) {
        // When bits 0x6 of changed are clear they are set from composer.I(padding), 0x4 if true
        // and 0x2 if false; example: changed 0 and false gives dirty 0x2, and 0x2 and 0x13 is not
        // 0x12, so the pager is drawn.
        val dirty = if ((changed and 0x6) == 0) {
            changed or if (
                composer.I(padding)
            ) 0x4 else 0x2
        } else changed
        if ((dirty and 0x13) == 0x12 && composer.i()) {
            composer.B()
        } else ImagePager(
            mediaFiles,
            pagerState,
            PaddingKt.e(androidx.compose.foundation.layout.p_2.c, padding),
            composer,
            0x0
        )
    }
}
