/*
 * Tells the ListAdapter diff how bookmark rows match: two rows are the same item only when fully
 * equal, and their contents match when their node guids are equal.
 */
package app.bookmark

import androidx.recyclerview.widget.DiffUtil
import app.eldania.BookmarkNodeWithDepth

object SiteItemDiffCallback : DiffUtil.ItemCallback<BookmarkNodeWithDepth>() {

    override fun areItemsTheSame(oldItem: BookmarkNodeWithDepth, newItem: BookmarkNodeWithDepth) =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: BookmarkNodeWithDepth, newItem: BookmarkNodeWithDepth) =
        oldItem.node.guid == newItem.node.guid
}
