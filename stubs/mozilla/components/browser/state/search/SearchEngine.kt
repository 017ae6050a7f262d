// Stand-in for Mozilla Android Components browser-state SearchEngine
// (mozilla.components.browser.state.search.SearchEngine) with its search URL building.
package mozilla.components.browser.state.search

import android.graphics.Bitmap
import android.net.Uri

data class SearchEngine(
    val id: String,
    val name: String,
    val icon: Bitmap?,
    val inputEncoding: String? = null,
    val type: Type,
    val resultUrls: List<String> = emptyList(),
    val suggestUrl: String? = null,
    val isGeneral: Boolean = false,
) {
    enum class Type { BUNDLED, BUNDLED_ADDITIONAL, CUSTOM, APPLICATION }

    /** The first result URL with its search terms template filled in. */
    fun buildSearchUrl(searchTerms: String): String = fill(resultUrls.first(), searchTerms)

    fun buildSuggestionsURL(query: String): String? = suggestUrl?.let { fill(it, query) }

    val searchTemplate: String get() = resultUrls.first()

    private fun fill(template: String, terms: String) =
        template.replace("{searchTerms}", Uri.encode(terms)).replace("%s", Uri.encode(terms))
}
