// Stand-in for Mozilla Android Components concept-awesomebar (mozilla.components.concept.awesomebar):
// the AwesomeBar interface, its Suggestion and SuggestionProvider.
package mozilla.components.concept.awesomebar

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import java.util.UUID

interface AwesomeBar {
    fun addProviders(vararg providers: SuggestionProvider)
    fun removeProviders(vararg providers: SuggestionProvider)
    fun removeAllProviders()
    fun containsProvider(provider: SuggestionProvider): Boolean
    fun onInputStarted() = Unit
    fun onInputChanged(text: String)
    fun onInputCancelled() = Unit
    fun asView(): View = this as View
    fun setOnStopListener(listener: () -> Unit)
    fun setOnEditSuggestionListener(listener: (String) -> Unit) = Unit

    data class Suggestion(
        val provider: SuggestionProvider,
        val id: String = UUID.randomUUID().toString(),
        val title: String? = null,
        val description: String? = null,
        val editSuggestion: String? = null,
        val icon: Bitmap? = null,
        val indicatorIcon: Drawable? = null,
        val chips: List<Chip> = emptyList(),
        val flags: Set<Flag> = emptySet(),
        val onSuggestionClicked: (() -> Unit)? = null,
        val onChipClicked: ((Chip) -> Unit)? = null,
        val score: Int = 0,
        val metadata: Map<String, Any>? = null,
    ) {
        data class Chip(val title: String)
        enum class Flag { BOOKMARK, OPEN_TAB, CLIPBOARD, SYNC_TAB }
        fun areContentsTheSame(other: Suggestion) = copy(id = other.id) == other
    }

    interface SuggestionProvider {
        val id: String
        fun groupTitle(): String? = null
        fun onInputStarted(): List<Suggestion> = emptyList()
        suspend fun onInputChanged(text: String): List<Suggestion>
        fun onInputCancelled() = Unit
    }
}
