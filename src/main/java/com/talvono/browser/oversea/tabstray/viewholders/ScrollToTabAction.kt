package com.talvono.browser.oversea.tabstray.viewholders

import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.internal.ads.pr

internal class ScrollToTabAction(
    private val holder: PrivateBrowserPageViewHolder,
    private val layoutManager: GridLayoutManager,
) : () -> Unit {
    override fun invoke() {
        val state = holder.store.state
        // Does nothing when no tab is selected or no listed tab has the selected id; otherwise
        // scrolls to that tab's index.
        state.selectedTabId?.let { selectedTabId -> pr.z(state).find { it.id == selectedTabId } }
            ?.let { tab ->
                val position = pr.z(holder.store.state).indexOf(tab)
                layoutManager.scrollToPosition(position)
            }
    }
}
