/*
 * Navigation directions to the browser search dialog. Only the session id varies, while pasted
 * text and search engine are always sent as null entries under their keys.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public data class BrowserSearchDialogArgs(
  public val sessionId: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_browser_search_dialog

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Keys mix snake_case and camelCase exactly as written, and a put with null still creates
      // the key.
      result.putString("session_id", this.sessionId)
      result.putString("pastedText", null)
      result.putString("search_engine", null)
      return result
    }

  // The two always-null arguments still take part in the hash.
  public override fun hashCode(): Int = (this.sessionId?.hashCode() ?: 0) * 961

  public override fun toString(): String =
    "ActionGlobalBrowserSearchDialog(sessionId=${this.sessionId}, pastedText=null, searchEngine=null)"
}
