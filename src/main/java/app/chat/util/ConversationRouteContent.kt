/*
 * Wraps the conversation screen as a function of back stack entry, composer and int, so it can be
 * passed wherever that shape is expected; the constructor's callbacks go straight to
 * ConversationRoute.
 */
package app.chat.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import com.talvono.ai.feature.conversation.ConversationRoute

class ConversationRouteContent(
    val onBack: () -> Unit,
    val onSelect: (id: String, bookmarkId: Int) -> Unit,
) :
    Function3<NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        int: Int
    ) {
        // The back stack entry is ignored, and composer and int pass through unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, int)
    }

    // Kotlin source passes no composer by hand; the compiled composable lambda takes it instead.
    private val content: @Composable () -> Unit = {
        ConversationRoute(
            onBack = onBack,
            onMessageAction = onSelect,
        )
    }
}
