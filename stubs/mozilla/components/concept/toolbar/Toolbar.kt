// Stand-in for Mozilla Android Components concept-toolbar (mozilla.components.concept.toolbar):
// the Toolbar interface with its actions, edit listener and autocomplete delegate.
package mozilla.components.concept.toolbar

import android.view.View
import android.view.ViewGroup

interface Toolbar {
    var url: CharSequence
    var private: Boolean
    var title: String
    var siteSecure: SiteSecurity
    var highlight: Highlight

    fun setSearchTerms(searchTerms: String)
    fun displayProgress(progress: Int)
    fun onBackPressed(): Boolean
    fun onStop()
    fun setOnUrlCommitListener(listener: (String) -> Boolean)
    fun setAutocompleteListener(filter: suspend (String, AutocompleteDelegate) -> Unit)
    fun addBrowserAction(action: Action)
    fun removeBrowserAction(action: Action)
    fun addPageAction(action: Action)
    fun removePageAction(action: Action)
    fun addNavigationAction(action: Action)
    fun addEditActionStart(action: Action)
    fun addEditActionEnd(action: Action)
    fun invalidateActions()
    fun setOnEditListener(listener: OnEditListener)
    fun displayMode()
    fun editMode()
    fun dismissMenu()
    fun enableScrolling()
    fun disableScrolling()
    fun collapse()
    fun expand()

    interface OnEditListener {
        fun onTextChanged(text: String) = Unit
        fun onStartEditing() = Unit
        fun onStopEditing() = Unit
        fun onCancelEditing() = Unit
        fun onInputCleared() = Unit
    }

    interface Action {
        fun visible(): Boolean = true
        fun createView(parent: ViewGroup): View
        fun bind(view: View)
    }

    enum class SiteSecurity { INSECURE, SECURE }
    enum class Highlight { NONE, PERMISSIONS_CHANGED }
}

data class AutocompleteResult(
    val input: String,
    val text: String,
    val url: String,
    val source: String,
    val totalItems: Int,
)

interface AutocompleteDelegate {
    fun applyAutocompleteResult(result: AutocompleteResult, onApplied: () -> Unit = {})
    fun noAutocompleteResult(input: String)
}

interface AutocompleteProvider {
    suspend fun getAutocompleteSuggestion(query: String): AutocompleteResult?
    val autocompletePriority: Int get() = 0
}
