package ui.nav

import androidx.compose.material3.q_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.menu.MenuWrapper
import com.talvono.ai.ui.AiApp

/**
 * Composable content that shows [AiApp] for the given holder, title and theme.
 */
fun themedContent(
    holder: NavControllerHolder,
    title: String,
    theme: MenuWrapper
): @Composable () -> Unit = {
    val hostState = remember {
        // Remembered so the same host state survives recomposition of this content.
        q_2()
    }

    AiApp(holder, title, hostState, null, theme)
}
