package storecallbacks

import com.talvono.browser.oversea.home.HomeFragment
import mozilla.components.browser.state.state.BrowserState

/** The home screen's observer of the browser store: each new state updates the tab counter. */
class TabStateCallback(private val fragment: HomeFragment, private val kind: Int) : (BrowserState) -> Unit {
    override fun invoke(state: BrowserState) {
        fragment.updateTabCounter(state)
    }
}
