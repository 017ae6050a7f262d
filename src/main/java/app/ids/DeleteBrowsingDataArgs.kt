/*
 * Navigation directions to the delete browsing data screen with a fixed integer source of 1.
 * Having no state, all instances are equal.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public class DeleteBrowsingDataArgs(
) : NavDirections {
  public override val actionId: Int = R.id.action_global_delete_browsing_data_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putInt("source", 1)
      return result
    }

  public override fun equals(other: Any?): Boolean = other is DeleteBrowsingDataArgs

  /**
   * 1.hashCode() is just 1, the same for every instance.
   */
  public override fun hashCode(): Int = 1.hashCode()

  public override fun toString(): String = "ActionGlobalDeleteBrowsingDataFragment(source=1)"
}
