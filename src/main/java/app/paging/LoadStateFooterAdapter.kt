/*
 * Shows a footer row at the end of a paged list that follows the current LoadState: a progress bar
 * and loading text while loading, a tappable message on error or at the end of pagination, and an
 * empty, unpadded row otherwise. The retry lambda given to the constructor is kept in retryAction.
 * createLoadStateViewHolder wraps it into each holder it makes, so tapping a row runs it through
 * holder.callback. When the row sits inside a StaggeredGridLayoutManager, it is made full span so
 * it stretches across all columns.
 */
package app.paging

import com.talvono.browser.oversea.R
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.utils.DimensionUtils
import com.talvono.browser.oversea.news.ui.base.LoadState
import com.talvono.browser.oversea.news.ui.base.LoadStateAdapter
import com.talvono.browser.oversea.news.ui.base.LoadStateViewHolder

/**
 * Adapter class that can display the loading data at the end of the list.
 */
class LoadStateFooterAdapter(
    retryCallback: () -> Any?,
) : LoadStateAdapter<LoadStateViewHolder>() {
    val retryAction = retryCallback

    init {
        // Starts in the not-loading, more-pages state, so until a real state is set the footer
        // binds to the hidden, zero-padding branch.
        loadState = LoadState.NotLoadingState(endOfPaginationReached = false)
    }

    override fun displaysFooter(loadState: LoadState?): Boolean {
        // Returns true for every state, null included, so the row is always present; the
        // not-loading branch hides its content rather than removing the row.
        return true
    }

    override fun bindLoadState(
        holder: LoadStateViewHolder,
        loadState: LoadState?,
    ) {
        val progressBar = holder.progressBar
        val messageText = holder.messageText
        when (loadState) {
            is LoadState.LoadingState -> {
                // 8 dp of top padding and none at the bottom; the error and end-of-list branches
                // use the same padding.
                holder.itemView.setPadding(0, DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(0))
                progressBar.isVisible = true
                messageText.isVisible = true
                messageText.setText(R.string.load_state_footer_loading)
                // Replaces any retry listener left from an earlier error bind, since a recycled
                // holder keeps its old listener until a new one is set.
                holder.itemView.setOnClickListener(LoadingClickListener())
            }

            is LoadState.ErrorState -> {
                holder.itemView.setPadding(0, DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(0))
                progressBar.isVisible = false
                messageText.isVisible = true
                messageText.setText(R.string.load_state_footer_error)
                holder.itemView.setOnClickListener { holder.callback.invoke() }
            }

            is LoadState.NotLoadingState -> {
                // Reaching the end still shows a message, and tapping the row runs the retry
                // callback as in the error case.
                if (loadState.endOfPaginationReached) {
                    holder.itemView.setPadding(0, DimensionUtils.dpToPx(8), 0, DimensionUtils.dpToPx(0))
                    progressBar.isVisible = false
                    messageText.isVisible = true
                    messageText.setText(R.string.load_state_footer_not_loading)
                    holder.itemView.setOnClickListener { holder.callback.invoke() }
                } else {
                    // With padding removed and both children hidden, the row shows nothing while
                    // more pages may still load.
                    holder.itemView.setPadding(0, 0, 0, 0)
                    progressBar.isVisible = false
                    messageText.isVisible = false
                }
            }
        }
    }

    override fun createLoadStateViewHolder(
        parent: ViewGroup,
        loadState: LoadState?,
    ): LoadStateViewHolder {
        return LoadStateViewHolder(parent) { retryAction.invoke() }
    }

    override fun onViewAttachedToWindow(holder: LoadStateViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        // Only staggered-grid layout params have isFullSpan; rows under other layout managers are
        // left as they are.
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) layoutParams.isFullSpan = true
    }
}
