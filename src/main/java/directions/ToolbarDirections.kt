package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

/**
 * Directions from the browser toolbar to the search dialog, for the tab [sessionId], with text
 * already pasted and a chosen search engine when they are given.
 */
data class ToolbarDirections(
    val sessionId: String?,
    val pastedText: String?,
    val searchEngine: String?,
) : NavDirections {
    override val actionId: Int = R.id.action_global_browser_search_dialog

    override val arguments: Bundle
        get() = Bundle().apply {
            // The keys are the ones BrowserSearchDialogFragmentArgs.fromBundle reads.
            putString("session_id", sessionId)
            putString("pastedText", pastedText)
            putString("search_engine", searchEngine)
        }
}
