package com.talvono.browser.oversea.tabstray.browser

import android.content.Context
import android.util.AttributeSet
import mozilla.components.browser.state.state.TabSessionState

/** The list of the private tabs in the tabs tray; otherwise like [NormalBrowserTrayList]. */
class PrivateBrowserTrayList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : NormalBrowserTrayList(context, attrs, defStyleAttr) {

    override val tabsFilter: (TabSessionState) -> Boolean = { it.content.private }

    init {
        featureName = "private_tabs"
    }
}
