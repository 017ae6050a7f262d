@file:JvmName("BookmarkNodeUtils")

package com.talvono.browser.oversea.library.bookmarks

import mozilla.appservices.places.BookmarkRoot
import mozilla.components.concept.storage.BookmarkNode

/**
 * This node with the given [children] left out of its children.
 */
operator fun BookmarkNode.minus(children: Set<BookmarkNode>): BookmarkNode =
    copy(children = this.children?.filterNot { children.contains(it) })

/** Whether this is one of the fixed folders (the root, menu, toolbar, other and mobile ones), which can't be edited or deleted. */
fun BookmarkNode.isRoot(): Boolean = BookmarkRoot.entries.any { it.id == guid }
