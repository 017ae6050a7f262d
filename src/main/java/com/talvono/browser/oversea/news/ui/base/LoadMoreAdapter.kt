package com.talvono.browser.oversea.news.ui.base

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.paging.LoadStateHolder
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class LoadMoreAdapter<T : Any, VH : RecyclerView.ViewHolder>(
    var lifecycleScope: LifecycleCoroutineScope, diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>() {

    val items = mutableListOf<T>()

    var pendingCount = 0
    var loadStateHolder: LoadStateHolder? = null
    /**
     * Copy-on-write lets listeners be added or removed while a dispatch is iterating on the main
     * thread.
     */
    val listeners = CopyOnWriteArrayList<(LoadState) -> Unit>()
    private var footerListener: ((LoadState) -> Unit)? = null
    @Volatile
    var loadState: LoadState? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null state is stored but never dispatched. Dispatch runs on Main in lifecycleScope, so it
     * is dropped once that lifecycle is destroyed.
     */
    fun updateLoadState(loadState: LoadState?) {
        this.loadState = loadState
        if (loadState != null) {
            lifecycleScope.launch(Dispatchers.Main) {
                listeners.forEach { listener->
                    listener(loadState)
                }
            }
        }
    }

    /**
     * The list followed by [footer]; the footer follows this adapter's load state. Only the footer's
     * row is told of a change: rebinding the list's last rows would ask for the next page again.
     */
    fun withLoadStateFooter(footer: LoadStateAdapter<*>): ConcatAdapter {
        footerListener?.let { listeners.remove(it) }
        val listener: (LoadState) -> Unit = { state ->
            val wasShown = footer.itemCount == 1
            footer.loadState = state
            val isShown = footer.itemCount == 1
            when {
                wasShown && isShown -> footer.notifyItemChanged(0)
                wasShown -> footer.notifyItemRemoved(0)
                isShown -> footer.notifyItemInserted(0)
            }
        }
        footerListener = listener
        listeners.add(listener)
        // A footer made for a new view (coming back to the list) starts from the list's state.
        loadState?.let { footer.loadState = it }
        return ConcatAdapter(this, footer)
    }

    /**
     * Shows a loaded page: a refresh replaces the items, a next page follows them. With [hasMore]
     * false the footer tells that the list has ended and the list's end asks for no more.
     */
    fun submitPage(page: List<T>, isRefresh: Boolean, hasMore: Boolean) {
        if (isRefresh) {
            items.clear()
            items.addAll(page)
            notifyDataSetChanged()
        } else {
            items.addAll(page)
            notifyItemRangeInserted(items.size - page.size, page.size)
        }
        updateLoadState(LoadState.NotLoadingState(!hasMore))
    }

    /** Runs the reload callback again, as the footer's retry row asks. */
    fun retry() {
        updateLoadState(LoadState.LoadingState)
        loadStateHolder?.invoke()
    }
}
