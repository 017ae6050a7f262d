/*
 * Looks up the first child adapter of a given type inside a ConcatAdapter.
 */
package ui.tabs

import androidx.recyclerview.widget.ConcatAdapter
import com.talvono.browser.oversea.tabstray.browser.BrowserTabsAdapter
import tabstray.InactiveTabsAdapter

fun ConcatAdapter.findBrowserTabsAdapter(): BrowserTabsAdapter {
    // If no child matches, firstOrNull returns null and the cast throws.
    return adapters.firstOrNull {
        it is BrowserTabsAdapter
    }.let {
        it as BrowserTabsAdapter
    }
}

fun ConcatAdapter.findInactiveTabsAdapter(): InactiveTabsAdapter {
    return adapters.firstOrNull {
        it is InactiveTabsAdapter
    }.let {
        it as InactiveTabsAdapter
    }
}
