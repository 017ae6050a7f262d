package com.talvono.browser.oversea.library.bookmarks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import collection.listeners.ItemListener
import collection.listeners.ItemProvider
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.library.LibrarySiteItemView
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType

/**
 * The rows of a bookmark folder: one [LibrarySiteItemView] per child, its title and, for a
 * bookmark, its URL. With [foldersOnly] only folders are listed. [items] is the current selection:
 * while it is empty a tap passes the row's node to [listener]'s onRemoved, otherwise a tap toggles
 * the row in it; a long tap starts it. The overflow button, hidden during a selection, passes the
 * row to [onMenuClicked].
 */
class BookmarkAdapter(
    private val context: Context,
    private val foldersOnly: Boolean,
) : ListAdapter<BookmarkNode, BookmarkAdapter.ViewHolder>(Diff), ItemProvider<BookmarkNode> {

    var listener: ItemListener<BookmarkNode>? = null

    var onMenuClicked: ((View, BookmarkNode) -> Unit)? = null

    override var items: Set<BookmarkNode> = emptySet()
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    override fun submitList(list: List<BookmarkNode>?) {
        super.submitList(if (foldersOnly) list?.filter { it.type == BookmarkNodeType.FOLDER } else list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LibrarySiteItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            overflowView.setImageResource(R.drawable.ic_more)
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val node = getItem(position)
        val view = holder.siteView
        view.titleView.text = node.title?.takeIf { it.isNotBlank() } ?: node.url.orEmpty()
        view.urlView.text = node.url.orEmpty()
        view.urlView.visibility = if (node.type == BookmarkNodeType.ITEM) View.VISIBLE else View.GONE
        if (node.type == BookmarkNodeType.ITEM) view.loadIcon(node.url.orEmpty()) else view.iconView.setImageResource(R.drawable.ic_folder)
        view.changeSelected(node in items)
        view.overflowView.visibility = if (items.isEmpty() && !node.isRoot()) View.VISIBLE else View.GONE
        view.overflowView.setOnClickListener { onMenuClicked?.invoke(it, node) }
        listener?.let { view.setSiteItemInteractor(node, this, it) }
    }

    class ViewHolder(val siteView: LibrarySiteItemView) : RecyclerView.ViewHolder(siteView)

    private object Diff : DiffUtil.ItemCallback<BookmarkNode>() {
        override fun areItemsTheSame(oldItem: BookmarkNode, newItem: BookmarkNode) = oldItem.guid == newItem.guid
        override fun areContentsTheSame(oldItem: BookmarkNode, newItem: BookmarkNode) = oldItem == newItem
    }
}
