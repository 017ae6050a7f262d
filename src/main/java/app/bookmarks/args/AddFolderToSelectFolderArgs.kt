/*
 * Describes the navigation action from the bookmark add-folder fragment to the select-folder
 * fragment, carrying whether a new folder may be created. Equality, hashing and the string form
 * depend only on allowCreatingNewFolder.
 */
package app.bookmarks.args

import androidx.navigation.NavDirections
import android.os.Bundle
import com.talvono.browser.oversea.R

// Navigation from the add-folder screen to the folder picker.
class AddFolderToSelectFolderArgs(val allowCreatingNewFolder: Boolean = false) : NavDirections {

    override val actionId: Int = R.id.action_bookmarkAddFolderFragment_to_bookmarkSelectFolderFragment

    /**
     * A new Bundle is built on every read, and hideFolderGuid is always written as null next to
     * the flag.
     */
    override val arguments: Bundle get() {
        return Bundle().apply {
            putBoolean("allowCreatingNewFolder", allowCreatingNewFolder)
            putString("hideFolderGuid", null)
        }
    }

    fun b(): Int = actionId

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is AddFolderToSelectFolderArgs -> false
        allowCreatingNewFolder != other.allowCreatingNewFolder -> false
        else -> true
    }

    override fun hashCode(): Int = allowCreatingNewFolder.hashCode() * 31

    override fun toString(): String {
        return "ActionBookmarkAddFolderFragmentToBookmarkSelectFolderFragment(allowCreatingNewFolder=$allowCreatingNewFolder, hideFolderGuid=null)"
    }
}
