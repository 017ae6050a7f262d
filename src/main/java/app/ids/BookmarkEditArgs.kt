/*
 * Navigation directions to the bookmark edit screen, passing the guid to edit and a
 * snackbar-padding flag that is always true.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public data class BookmarkEditArgs(
  public val guidToEdit: String
) : NavDirections {
  public override val actionId: Int = R.id.action_global_bookmark_edit_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("guidToEdit", this.guidToEdit)
      result.putBoolean("requiresSnackbarPaddingForToolbar", true)
      return result
    }

  /**
   * Data-class equals compares only guidToEdit, so a constant term is safe here: hash = guid hash
   * * 31 + 1231.
   */
  public override fun hashCode(): Int = this.guidToEdit.hashCode() * 31 + true.hashCode()

  public override fun toString(): String =
    "ActionGlobalBookmarkEditFragment(guidToEdit=${this.guidToEdit}, requiresSnackbarPaddingForToolbar=true)"
}
