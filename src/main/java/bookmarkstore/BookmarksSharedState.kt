package bookmarkstore

import androidx.lifecycle.ViewModel
import mozilla.components.concept.storage.BookmarkNode

/**
 * Bookmark state shared by the bookmark screens of one activity: the folder that is shown.
 */
class BookmarksSharedState : ViewModel() {
    @JvmField
    var selectedFolder: BookmarkNode? = null

    /** The folder the bookmark list last showed (the folder picker's choice is [selectedFolder], not this). */
    @JvmField
    var listFolderGuid: String? = null
}
