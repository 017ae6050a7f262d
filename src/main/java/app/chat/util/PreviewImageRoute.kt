/*
 * Wraps the image preview screen as a function of back stack entry, composer and int. Its back
 * action calls onImageSelected with a fixed route template string, and that lambda is remembered
 * per onImageSelected so recompositions reuse it.
 */
package app.chat.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import com.talvono.ai.feature.conversation.PreviewImageScreen

class PreviewImageRoute(val onImageSelected: (imageData: String) -> Unit) :
    Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) {
        // The back stack entry is unused; only composer and int reach the screen.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, int)
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val content: @Composable () -> Unit = {
        PreviewImageScreen(
            onBack = remember(onImageSelected) { { onImageSelected("preview_image_route?previewImageMessageId={previewImageMessageId}&previewImagePosition={previewImagePosition}") } },
        )
    }
}
