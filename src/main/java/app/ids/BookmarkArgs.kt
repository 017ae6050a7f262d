/*
 * Navigation directions to the bookmark screen that always send the same fixed currentRoot string,
 * so instances carry no state of their own.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public class BookmarkArgs(
) : NavDirections {
  public override val actionId: Int = R.id.action_global_bookmark_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("currentRoot", "mobile______")
      return result
    }

  public override fun equals(other: Any?): Boolean = other is BookmarkArgs

  /**
   * The hash is a constant to match equals, which treats all instances as equal.
   */
  public override fun hashCode(): Int = -2091660606

  public override fun toString(): String = "ActionGlobalBookmarkFragment(currentRoot=mobile______)"
}
