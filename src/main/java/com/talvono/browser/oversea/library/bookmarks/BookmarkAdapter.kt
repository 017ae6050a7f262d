package com.talvono.browser.oversea.library.bookmarks

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.library.LibrarySiteItemView
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType

/**
 * The rows of a bookmark folder: one [LibrarySiteItemView] per child, its title and, for a
 * bookmark, its URL. With [foldersOnly] only folders are listed. A tap on a row passes its node
 * to [onNodeClicked].
 */
class BookmarkAdapter(
    private val context: Context,
    private val foldersOnly: Boolean,
) : ListAdapter<BookmarkNode, BookmarkAdapter.ViewHolder>(Diff) {

    var onNodeClicked: ((BookmarkNode) -> Unit)? = null

    override fun submitList(list: List<BookmarkNode>?) {
        super.submitList(if (foldersOnly) list?.filter { it.type == BookmarkNodeType.FOLDER } else list)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LibrarySiteItemView(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            overflowView.visibility = View.GONE
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val node = getItem(position)
        val view = holder.siteView
        view.titleView.text = node.title ?: node.url.orEmpty()
        view.urlView.text = node.url.orEmpty()
        view.urlView.visibility = if (node.type == BookmarkNodeType.ITEM) View.VISIBLE else View.GONE
        view.setOnClickListener { onNodeClicked?.invoke(node) }
    }

    class ViewHolder(val siteView: LibrarySiteItemView) : RecyclerView.ViewHolder(siteView)

    private object Diff : DiffUtil.ItemCallback<BookmarkNode>() {
        override fun areItemsTheSame(oldItem: BookmarkNode, newItem: BookmarkNode) = oldItem.guid == newItem.guid
        override fun areContentsTheSame(oldItem: BookmarkNode, newItem: BookmarkNode) = oldItem == newItem
    }
}
