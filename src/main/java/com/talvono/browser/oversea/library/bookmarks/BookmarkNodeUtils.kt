@file:JvmName("BookmarkNodeUtils")

package com.talvono.browser.oversea.library.bookmarks

import mozilla.components.concept.storage.BookmarkNode

/**
 * This node with the given [children] left out of its children.
 */
operator fun BookmarkNode.minus(children: Set<BookmarkNode>): BookmarkNode =
    copy(children = this.children?.filterNot { children.contains(it) })
