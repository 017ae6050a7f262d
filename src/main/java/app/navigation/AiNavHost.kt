package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import com.talvono.ai.navigation.AiNavGraphBuilder
import ui.nav.NavControllerHolder

/**
 * The AI chat's navigation host: the conversation, history and preview image destinations that
 * AiNavGraphBuilder registers, starting at startDestination.
 */
@Composable
fun AiNavHost(
    appState: NavControllerHolder,
    startDestination: String,
    onShowSnackbar: suspend (String, String?) -> Boolean,
    modifier: Modifier?,
) {
    val navController = appState.navController as NavHostController
    NavHost(navController, startDestination, modifier ?: Modifier) {
        AiNavGraphBuilder(navController).invoke(this)
    }
}
