package bookmarkstore

import androidx.lifecycle.ViewModel
import mozilla.components.concept.storage.BookmarkNode

/**
 * Bookmark state shared by the bookmark screens of one activity: the folder that is shown.
 */
class BookmarksSharedState : ViewModel() {
    @JvmField
    var selectedFolder: BookmarkNode? = null
}
