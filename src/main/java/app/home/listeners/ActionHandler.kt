package app.home.listeners

import androidx.lifecycle.Observer
import com.talvono.browser.oversea.home.news.NewsSettingFragment
import com.talvono.browser.oversea.news.ui.TabWrapperBean

/**
 * Observer chosen by kind. Kind 9: the receiver is a NewsSettingFragment and the value the news
 * tabs; the fragment's list shows them. Other kinds have no body here and throw.
 */
class ActionHandler(private val receiver: Any, private val kind: Int) : Observer<List<TabWrapperBean>?> {
    override fun onChanged(value: List<TabWrapperBean>?) {
        when (kind) {
            9 -> (receiver as NewsSettingFragment).adapter.setTabs(value.orEmpty())
            else -> throw IllegalStateException("ActionHandler kind $kind")
        }
    }
}
