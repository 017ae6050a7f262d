/*
 * A footer adapter with zero or one row, decided by passing the current loadState to
 * displaysFooter. Subclasses create and bind that row. Whoever sets loadState must send the
 * matching notify call, as LoadMoreAdapter's footer listener does.
 */
package com.talvono.browser.oversea.news.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LoadStateAdapter<VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    var loadState: LoadState? = null

    override fun getItemCount(): Int {
        return if (displaysFooter(loadState)) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        bindLoadState(holder, loadState)
    }

    /**
     * The holder is built as a LoadStateViewHolder and returned as VH unchecked, so VH must be
     * LoadStateViewHolder or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return createLoadStateViewHolder(parent, loadState) as VH
    }

    abstract fun displaysFooter(loadState: LoadState?): Boolean
    abstract fun createLoadStateViewHolder(parent: ViewGroup, loadState: LoadState?): LoadStateViewHolder
    abstract fun bindLoadState(holder: VH, loadState: LoadState?)

    companion object {
        const val VIEW_TYPE = 0
    }
}
