// Stand-in for Mozilla Android Components feature-intent (mozilla.components.feature.intent.processing):
// IntentProcessor and TabIntentProcessor, which opens VIEW, SEND and SEARCH intents in new tabs:
// an address (in shared text, the first one in it) loads, other text is searched.
package mozilla.components.feature.intent.processing

import android.app.SearchManager
import android.content.Intent
import android.util.Patterns
import mozilla.components.browser.state.state.SessionState
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.support.ktx.kotlin.isUrl
import mozilla.components.feature.tabs.TabsUseCases

interface IntentProcessor {
    /** Handles the intent; false when it is not one this processor opens. */
    fun process(intent: Intent): Boolean

    /** Whether this processor opens [intent]; [process] does not run. */
    fun matches(intent: Intent): Boolean
}

class TabIntentProcessor(
    private val tabsUseCases: TabsUseCases,
    private val newTabSearchUseCase: SearchUseCases.NewTabSearchUseCase,
    private val isPrivate: Boolean = false,
) : IntentProcessor {

    /**
     * The address to load for [text]: the text itself when it is a URL, else (when [inText]) the
     * first web address inside it; one without a scheme gets http://. Null: search for the text.
     */
    private fun urlOf(text: String, inText: Boolean): String? {
        val url = if (text.isUrl()) text
        // A domain right after "@" is an e-mail address's, no web address.
        else Patterns.WEB_URL.matcher(text).takeIf { inText }?.let { m -> generateSequence { m.takeIf { it.find() } }
            .filter { it.start() == 0 || text[it.start() - 1] != '@' }.map { it.group() }.toList()
            // One written with its scheme is a link; a dotted word ("Vue.js", "report.pdf") only when there is none.
            .let { found -> found.firstOrNull { it.contains("://") } ?: found.firstOrNull() }?.let(::withoutTrailingPunctuation) } ?: return null
        // A scheme is a name and a colon not followed by a port number ("example.org:8080" has none).
        return if (Regex("^[a-zA-Z][a-zA-Z0-9+.-]*:(?!\\d)").containsMatchIn(url)) url else "http://$url"
    }

    /** A found address less the sentence's punctuation after it ("see x.org/a." or "(x.org/a)"). */
    private tailrec fun withoutTrailingPunctuation(url: String): String =
        if (url.isNotEmpty() && (url.last() in ".,;:!?'\"" || url.last() == ')' && url.count { it == ')' } > url.count { it == '(' }))
            withoutTrailingPunctuation(url.dropLast(1)) else url

    private fun open(text: String?, source: SessionState.Source, inText: Boolean): Boolean {
        val value = text?.trim()
        if (value.isNullOrEmpty()) return false
        val url = urlOf(value, inText)
        if (url != null) {
            tabsUseCases.addTab(url, source = source, private = isPrivate)
        } else {
            newTabSearchUseCase(value, source)
        }
        return true
    }

    override fun matches(intent: Intent): Boolean = when (intent.action) {
        Intent.ACTION_VIEW, "android.nfc.action.NDEF_DISCOVERED" -> !intent.dataString.isNullOrEmpty()
        Intent.ACTION_SEND -> !intent.getStringExtra(Intent.EXTRA_TEXT).isNullOrBlank()
        Intent.ACTION_SEARCH, Intent.ACTION_WEB_SEARCH -> !intent.getStringExtra(SearchManager.QUERY).isNullOrBlank()
        else -> false
    }

    override fun process(intent: Intent): Boolean = when (intent.action) {
        Intent.ACTION_VIEW, "android.nfc.action.NDEF_DISCOVERED" -> {
            val url = intent.dataString
            if (url.isNullOrEmpty()) false else { tabsUseCases.addTab(url, source = SessionState.Source.ACTION_VIEW, private = isPrivate); true }
        }
        Intent.ACTION_SEND -> open(intent.getStringExtra(Intent.EXTRA_TEXT), SessionState.Source.ACTION_SEND, inText = true)
        Intent.ACTION_SEARCH, Intent.ACTION_WEB_SEARCH -> open(intent.getStringExtra(SearchManager.QUERY), SessionState.Source.ACTION_SEARCH, inText = false)
        else -> false
    }
}
