package app.bookmarks.args

import P2.m_2
import android.os.Bundle
import com.talvono.browser.oversea.R

// Navigation from the add-folder screen to the folder picker.
class AddFolderToSelectFolderArgs(val allowCreatingNewFolder: Boolean = false) : m_2 {

    val actionId: Int = R.id.action_bookmarkAddFolderFragment_to_bookmarkSelectFolderFragment

    /**
     * Bundle keys must match the argument names the destination reads. hideFolderGuid is always
     * null.
     */
    override fun a(): Bundle {
        return Bundle().apply {
            putBoolean("allowCreatingNewFolder", allowCreatingNewFolder)
            putString("hideFolderGuid", null)
        }
    }

    override fun b(): Int = actionId

    /**
     * Only allowCreatingNewFolder is compared, because hideFolderGuid is fixed at null.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is AddFolderToSelectFolderArgs -> false
        allowCreatingNewFolder != other.allowCreatingNewFolder -> false
        else -> true
    }

    /**
     * Boolean hashes are 1231 for true and 1237 for false, giving 38161 or 38347.
     */
    override fun hashCode(): Int = allowCreatingNewFolder.hashCode() * 31

    override fun toString(): String {
        return "ActionBookmarkAddFolderFragmentToBookmarkSelectFolderFragment(allowCreatingNewFolder=$allowCreatingNewFolder, hideFolderGuid=null)"
    }
}
