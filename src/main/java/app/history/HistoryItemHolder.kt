/*
 * Builds each history row in code as a vertical LinearLayout whose three children stay attached
 * for the holder's life. bind fills them for one History entry and hides the ones that the entry's
 * position does not need. It also passes the item, the selection and the interactor to the site
 * row, so the row's taps and selection state go through the same interactor as the closed tabs
 * entry.
 */
package app.history

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import collection.listeners.ItemProvider
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.library.LibrarySiteItemView
import com.talvono.browser.oversea.library.history.History
import com.talvono.browser.oversea.library.history.HistoryInteractor
import com.talvono.browser.oversea.library.history.HistoryItemTimeGroup

/**
 * One row of the history list: an optional time group header above the visited page; the first
 * row also carries the entry of the recently closed tabs.
 */
class HistoryItemHolder(
    container: LinearLayout,
    @JvmField val interactor: HistoryInteractor,
) : RecyclerView.ViewHolder(container) {

    /**
     * The entry last bound; null until the first bind.
     */
    @JvmField var item: History? = null

    /** Opens the recently closed tabs (the interactor's handleClick). */
    private val recentlyClosedView = TextView(container.context).apply {
        setText(R.string.library_recently_closed_tabs)
        setPadding(24, 24, 24, 24)
        setOnClickListener { interactor.handleClick() }
    }

    private val headerView = TextView(container.context).apply { setPadding(24, 24, 24, 24) }

    private val siteItemView = LibrarySiteItemView(container.context)

    init {
        container.orientation = LinearLayout.VERTICAL
        container.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        // The add order fixes the stacking: closed tabs entry, then header, then site row.
        container.addView(recentlyClosedView)
        container.addView(headerView)
        container.addView(siteItemView)
    }

    fun bind(item: History, header: HistoryItemTimeGroup?, selection: ItemProvider<History>, first: Boolean) {
        this.item = item
        // Recycled holders keep their old visibility, so both children are set on every bind.
        recentlyClosedView.visibility = if (first) View.VISIBLE else View.GONE
        headerView.visibility = if (header == null) View.GONE else View.VISIBLE
        if (header != null) headerView.setText(header.titleRes())
        // A group shows its first item's URL, or an empty string when it has no items.
        val url = when (item) {
            is History.Regular -> item.url
            is History.Metadata -> item.url
            is History.Group -> item.items.firstOrNull()?.url.orEmpty()
        }
        val title = (item as? History.Metadata)?.title ?: (item as? History.Regular)?.title
        // A null or blank title falls back to the URL, so a Group, which has no title here, shows
        // its URL on both lines.
        siteItemView.titleView.text = title?.takeIf { it.isNotBlank() } ?: url
        siteItemView.urlView.text = url
        siteItemView.setSiteItemInteractor(item, selection, interactor)
        siteItemView.changeSelected(item in selection.items)
        // An empty URL loads no icon.
        if (url.isNotEmpty()) siteItemView.loadIcon(url)
    }

    private fun HistoryItemTimeGroup.titleRes(): Int = when (this) {
        HistoryItemTimeGroup.Today -> R.string.today
        HistoryItemTimeGroup.Yesterday -> R.string.yesterday
        HistoryItemTimeGroup.ThisWeek -> R.string.history_this_week
        HistoryItemTimeGroup.ThisMonth -> R.string.history_this_month
        HistoryItemTimeGroup.Older -> R.string.history_older
    }
}
