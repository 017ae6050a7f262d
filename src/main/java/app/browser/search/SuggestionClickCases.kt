package app.browser.search

import android.view.View
import mozilla.components.concept.awesomebar.AwesomeBar

/**
 * The case of the merged app.browser.callbacks.TipsClickListener that SuggestionAdapter's rows
 * use (case 1; the merged class needs more than small mends): a click runs the suggestion's
 * onSuggestionClicked, when it has one.
 */
internal fun suggestionClickListener(suggestion: AwesomeBar.Suggestion) = View.OnClickListener {
    suggestion.onSuggestionClicked?.invoke()
}
