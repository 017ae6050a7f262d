package com.talvono.browser.oversea.library.bookmarks

import android.content.Context
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.concept.storage.BookmarkNode

/**
 * Lists bookmark nodes with localized titles, optionally folding the desktop folders into the
 * mobile folder.
 */
class DesktopFolders(private val context: Context, private val mergeMobile: Boolean) {

    private val bookmarksStorage = context.components.core.bookmarksStorage

    private val localizedTitles = rootTitles(context, mergeMobile)

    suspend fun virtualDesktopFolder(): BookmarkNode? {
        // Fetches only the root's direct children. A title with no entry in localizedTitles comes
        // back as null.
        return bookmarksStorage.getTree("root________", recursive = false)?.let {
            it.copy(title = localizedTitles[it.title])
        }
    }

    suspend fun withOptionalDesktopFolders(node: BookmarkNode): BookmarkNode? {
        return when (node.guid) {
            // Special case, add "Desktop Bookmarks" node to the mobile root.
            "mobile______" -> {
                // listOfNotNull drops a missing root, so the mobile node's children then stay as
                // they are.
                val newChildren = listOfNotNull(virtualDesktopFolder())
                node.copy(children = (node.children ?: emptyList()) + newChildren)
            }
            // the root node
            "root________" -> {
                val combinedTitle = localizedTitles[node.title]
                val nodeChildren = node.children

                // Merging keeps just the mobile node, retitled, with the localized desktop folders
                // after its own children. Without a mobile node, the original unlocalized children
                // are kept.
                val combinedChildren = if (mergeMobile) {
                    nodeChildren?.filter { it.guid != "mobile______" }?.map {
                        it.copy(title = localizedTitles[it.title])
                    }?.let { desktopChildren ->
                        val mobileNode = nodeChildren.find {
                            it.guid == "mobile______"
                        }
                        mobileNode?.copy(
                            title = context.getString(R.string.library_bookmarks),
                            children = (mobileNode.children ?: emptyList()) + desktopChildren
                        )?.let {
                            listOf(it)
                        } ?: nodeChildren
                    }
                } else {
                    // Otherwise only children whose titles have a localized entry survive.
                    nodeChildren?.filter { localizedTitles.containsKey(it.title) }?.map {
                        it.copy(title = localizedTitles[it.title])
                    }
                }
                node.copy(title = combinedTitle, children = combinedChildren)
            }
            // One of the localized nodes.
            "menu________",
            "toolbar_____",
            "unfiled_____" -> node.copy(title = localizedTitles[node.title])
            // A bookmark node.
            else -> node
        }
    }
}

/**
 * The shown titles of the bookmark roots, keyed by their stored titles. With [withMobileRoot] the
 * root and the mobile folder show as the library's bookmarks; without it the root is the desktop
 * folder and the mobile folder has no entry.
 */
fun rootTitles(context: Context, withMobileRoot: Boolean): Map<String, String> = listOfNotNull(
    "root" to context.getString(if (withMobileRoot) R.string.library_bookmarks else R.string.bookmark_root_desktop),
    ("mobile" to context.getString(R.string.library_bookmarks)).takeIf { withMobileRoot },
    "menu" to context.getString(R.string.bookmark_root_menu),
    "toolbar" to context.getString(R.string.bookmark_root_toolbar),
    "unfiled" to context.getString(R.string.bookmark_root_unfiled),
).toMap()

/** The shown title of [folder]: a root's localized name; a folder of the user's keeps its own title. */
fun folderTitle(context: Context, folder: BookmarkNode?): String {
    val title = folder?.title.orEmpty()
    if (folder != null && BookmarkRoot.values().none { it.id == folder.guid }) return title
    return rootTitles(context, true)[title] ?: title
}
