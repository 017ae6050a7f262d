/*
 * Bundles the host activity, search store and dismiss callback that HistorySearchListener uses.
 */
package app.historysearch

import com.talvono.browser.oversea.HomeActivity

internal class HistorySearchWiring(
    val activity: HomeActivity,
    val searchStore: HistorySearchStore,
    val onDismiss: () -> Unit
)
