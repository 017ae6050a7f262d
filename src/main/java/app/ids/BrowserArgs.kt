/*
 * Navigation directions to the browser screen holding an optional session id. A null id is still
 * written under its key, and the generated equals and hashCode compare only that id.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public data class BrowserArgs(
  public val activeSessionId: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_browser

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("activeSessionId", this.activeSessionId)
      return result
    }

  public override fun toString(): String = "ActionGlobalBrowser(activeSessionId=${this.activeSessionId})"
}
