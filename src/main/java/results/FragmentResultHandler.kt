package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.ActionOnlyNavDirections
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.home.HomeFragment
import ext.nav

/**
 * Receives the news list's "news_setting" result on the home screen ([kind] 5, [fragment] the
 * HomeFragment) and opens the news settings page, where the user orders and picks news tabs.
 */
class FragmentResultHandler(
    private val fragment: HomeFragment,
    private val kind: Int,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (!fragment.isAdded) return
        fragment.nav(R.id.homeFragment, ActionOnlyNavDirections(R.id.action_global_newsSettingFragment))
    }
}
