/*
 * Fills a preview pager header by passing ImageInfo a page counter label, the current file's path
 * and a color scheme.
 */
package app.conversation.ui

import androidx.compose.foundation.pager.DefaultPagerState
import androidx.compose.material3.q_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.feature.conversation.ImageInfo

class PreviewPagerItem(
    val pagerState: DefaultPagerState,
    val pageCount: Int,
    val mediaFiles: SnapshotStateList<MediaFile>,
    val colorScheme: q_2
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 0x3) != 0x2 || !composer.i()) {
            // The value from pagerState.i() indexes mediaFiles and is shown plus one, so 2 with
            // pageCount 5 gives "3/5" and the path of mediaFiles[2]; it must be below
            // mediaFiles.size.
            ImageInfo(
                "${pagerState.i() + 1}/$pageCount",
                mediaFiles[pagerState.i()].path,
                colorScheme,
                null,
                composer,
                384
            )
        } else composer.B()
    }
}
