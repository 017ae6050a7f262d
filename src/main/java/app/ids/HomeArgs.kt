/*
 * Navigation directions to the home screen with two boolean flags, both false by default.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public data class HomeArgs(
  public val focusOnAddressBar: Boolean = false,
  public val scrollToCollection: Boolean = false
) : NavDirections {
  public override val actionId: Int = R.id.action_global_home

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Both booleans are always written, so the destination sees an explicit false rather than a
      // missing key.
      result.putBoolean("focusOnAddressBar", this.focusOnAddressBar)
      result.putBoolean("scrollToCollection", this.scrollToCollection)
      return result
    }

  public override fun toString(): String =
    "ActionGlobalHome(focusOnAddressBar=${this.focusOnAddressBar}, scrollToCollection=${this.scrollToCollection})"
}
