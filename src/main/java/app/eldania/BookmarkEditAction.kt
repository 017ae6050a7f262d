/*
 * Navigation directions that open the bookmark edit screen for one bookmark guid, producing the
 * argument bundle that screen reads.
 */
package app.eldania

import androidx.navigation.NavDirections
import android.os.Bundle
import com.talvono.browser.oversea.R

class BookmarkEditAction(
    val guidToEdit: String
) : NavDirections {

    override val actionId: Int get() = R.id.action_bookmarkFragment_to_bookmarkEditFragment

    override val arguments: Bundle get() {
        return Bundle().apply {
            // The snackbar padding flag is always false here, so guidToEdit is the only value that
            // varies between instances.
            putString("guidToEdit", guidToEdit)
            putBoolean("requiresSnackbarPaddingForToolbar", false)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkEditAction) return false

        // Equality depends only on guidToEdit, because the padding flag never changes.
        return guidToEdit == other.guidToEdit
    }

    override fun hashCode(): Int {
        var result = guidToEdit.hashCode()
        // Mixing in the constant false keeps the hash the same for equal guids, so it matches
        // equals.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionBookmarkFragmentToBookmarkEditFragment(" +
            "guidToEdit=$guidToEdit, " +
            "requiresSnackbarPaddingForToolbar=false" +
            ")"
    }
}
