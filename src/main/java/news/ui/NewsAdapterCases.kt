package news.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import java.util.Locale

/**
 * The sponsored label's tap (the click listener's case 4, run here as a plain function): the
 * Taboola disclosure page, in one of five languages, goes to the page's fragment as the
 * "news_sponsored_click" result under "news_sponsored_url". With no page fragment, nothing is sent.
 */
internal fun NewsAdapter.openSponsoredInfo() {
    val fragment = pageListener ?: return
    val locale = Locale.getDefault()
    val language = if (listOf("en", "it", "es", "de", "fr").contains(locale.language)) locale.language else "en"
    val url = "https://popup.taboola.com/" + language +
        "?template=colorbox&utm_source=examplepub-api-us-english&utm_medium=referral&utm_content=Stream"
    fragment.setFragmentResult("news_sponsored_click", bundleOf("news_sponsored_url" to url))
}
