package app.bookmark

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.eldania.BookmarkNodeWithDepth
import bookmarkstore.BookmarksSharedState
import com.talvono.browser.oversea.library.LibrarySiteItemView

class SiteBookmarkAdapter(val listener: BookmarksSharedState) : ListAdapter<BookmarkNodeWithDepth, RecyclerView.ViewHolder>(SiteItemDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This adapter creates only SiteViewHolder, so the cast holds.
        val siteHolder = holder as SiteViewHolder
        val siteWithDepth = getItem(position)
        val currentSite = listener.selectedFolder

        val site = siteWithDepth.node
        // A row is checked when it is the listener's selected folder (the list's copy of a folder holds
        // its sub-folders, the selection's may not).
        val isChecked = site.guid == currentSite?.guid
        val onNode = NodeToggleFunction(this, position)

        val siteView = siteHolder.siteView
        siteView.changeSelected(isChecked)
        siteView.iconView.setImageResource(2131231273)
        siteView.titleView.text = site.title
        // The click hands the row's node to the toggle (ViewClickDispatcher's case 0).
        siteView.setOnClickListener { onNode.invoke(siteWithDepth.node) }

        // Indent nested folders by their depth, capped at MAX_DEPTH levels.
        val indentSize = siteView.resources.getDimensionPixelSize(2131165280)
        // Only the start padding changes; with a 16px indent, depth 3 gives 48px and depth 14 is
        // capped at 160px.
        siteView.setPaddingRelative(
            minOf(MAX_DEPTH, siteWithDepth.depth) * indentSize,
            siteView.paddingTop,
            siteView.paddingEnd,
            siteView.paddingBottom
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val siteView = LibrarySiteItemView(parent.context)
            .apply {
                // Rows span the parent width and size their height to their content.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        return SiteViewHolder(siteView)
    }

    class SiteViewHolder(val siteView: LibrarySiteItemView) : RecyclerView.ViewHolder(siteView) {
        /**
         * These views are hidden once at creation, and binding never shows them again.
         */
        init {
            siteView.urlView.visibility = View.GONE
            siteView.overflowView.visibility = View.GONE
        }
    }

    companion object {
        private const val MAX_DEPTH = 10
    }
}
