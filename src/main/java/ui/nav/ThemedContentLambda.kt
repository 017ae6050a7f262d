package ui.nav

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.talvono.ai.ui.AiApp

/**
 * Composable content that shows [AiApp] for the given holder, title and theme.
 */
fun themedContent(
    holder: NavControllerHolder,
    title: String,
    theme: WindowAdaptiveInfo
): @Composable () -> Unit = {
    val hostState = remember {
        // Remembered so the same host state survives recomposition of this content.
        SnackbarHostState()
    }

    AiApp(holder, title, hostState, Modifier, theme)
}
