package receivers

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.home.HomeFragment

/**
 * Receives the news list's "news_sponsored_click" result on the home screen and opens the link it
 * carries under "news_sponsored_url" in the browser. A result without a link, or a host other than
 * HomeActivity, opens nothing.
 */
class SponsoredClickListener(
    private val fragment: HomeFragment,
    private val kind: Int,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val url = result.getString("news_sponsored_url") ?: return
        val activity = fragment.activity as? HomeActivity ?: return
        activity.openUrl(url, BrowserDirection.FromHome)
    }
}
