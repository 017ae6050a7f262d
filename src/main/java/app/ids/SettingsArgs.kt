/*
 * Navigation directions to the settings screen that never request a preference to scroll to, so
 * every instance is the same.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public class SettingsArgs(
) : NavDirections {
  public override val actionId: Int = R.id.action_global_settings_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The key is present with a null value, not absent.
      result.putString("preference_to_scroll_to", null)
      return result
    }

  public override fun equals(other: Any?): Boolean = other is SettingsArgs

  public override fun hashCode(): Int = 0

  public override fun toString(): String = "ActionGlobalSettingsFragment(preferenceToScrollTo=null)"
}
