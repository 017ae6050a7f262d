/*
 * Navigation directions to the external app browser carrying an optional session id and an
 * optional web app manifest string.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public data class ExternalAppBrowserArgs(
  public val activeSessionId: String?,
  public val webAppManifest: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_external_app_browser

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("activeSessionId", this.activeSessionId)
      // The manifest travels as a raw string, and a null one is written as a null entry rather
      // than left out.
      result.putString("webAppManifest", this.webAppManifest)
      return result
    }

  public override fun toString(): String =
    "ActionGlobalExternalAppBrowser(activeSessionId=${this.activeSessionId}, webAppManifest=${this.webAppManifest})"
}
