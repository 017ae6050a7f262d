/*
 * Shows history entries in a RecyclerView and draws a time-period header above the first entry of
 * each run of entries from the same period. Lists are diffed by plain equality. The fragment calls
 * updateMode on every state change. Each holder receives the adapter itself in bind, so a row can
 * read the current selection in items and the current mode.
 */
package com.talvono.browser.oversea.library.history

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.history.HistoryItemHolder
import collection.listeners.ItemProvider

/**
 * Rows of the history screen, newest first; the first row of each [HistoryItemTimeGroup] carries
 * the group's header. [items] is the current selection.
 */
class HistoryAdapter(private val interactor: HistoryInteractor) :
    ListAdapter<History, HistoryItemHolder>(DiffCallback), ItemProvider<History> {

    /**
     * Holds the entries selected in Selection mode. updateMode sets it, and it is empty in any
     * other mode.
     */
    override var items: Set<History> = emptySet()

    /**
     * Starts as Normal until the first render passes in the store's mode.
     */
    @JvmField var mode: HistoryFragmentState.Mode = HistoryFragmentState.Mode.Normal

    /**
     * Takes the new mode and its selection and redraws the rows.
     */
    fun updateMode(mode: HistoryFragmentState.Mode) {
        this.mode = mode
        items = (mode as? HistoryFragmentState.Mode.Selection)?.selectedItems.orEmpty()
        // Rebinds every row so that each one reads the new mode and selection. The list contents
        // themselves are not changed here.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemHolder =
        HistoryItemHolder(LinearLayout(parent.context), interactor)

    override fun onBindViewHolder(holder: HistoryItemHolder, position: Int) {
        val item = getItem(position)
        val group = item.timeGroup()
        // A header appears only where the period changes. For example, rows Today, Today,
        // Yesterday get a header at positions 0 and 2 and none at 1.
        val header = if (position == 0 || getItem(position - 1).timeGroup() != group) group else null
        // The last argument is true only for the top row.
        holder.bind(item, header, this, position == 0)
    }

    private object DiffCallback : DiffUtil.ItemCallback<History>() {
        /**
         * Both checks use data-class equality. An entry whose fields change therefore counts as
         * removed and re-added, not as updated in place.
         */
        override fun areItemsTheSame(oldItem: History, newItem: History) = oldItem == newItem
        override fun areContentsTheSame(oldItem: History, newItem: History) = oldItem == newItem
    }
}

/**
 * The period this visit falls in.
 */
fun History.timeGroup(): HistoryItemTimeGroup = when (visitedAt) {
    in HistoryItemTimeGroup.todayRange -> HistoryItemTimeGroup.Today
    in HistoryItemTimeGroup.yesterdayRange -> HistoryItemTimeGroup.Yesterday
    in HistoryItemTimeGroup.thisWeekRange -> HistoryItemTimeGroup.ThisWeek
    in HistoryItemTimeGroup.thisMonthRange -> HistoryItemTimeGroup.ThisMonth
    else -> HistoryItemTimeGroup.Older
}
