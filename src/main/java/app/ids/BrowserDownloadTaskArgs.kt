/*
 * Navigation directions to the download task screen, passing a required non-null id as the single
 * Bundle argument.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public data class BrowserDownloadTaskArgs(
  public val id: String
) : NavDirections {
  public override val actionId: Int = R.id.action_global_browser_download_task_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Equality and hashing, generated from the constructor, depend only on this id.
      result.putString("id", this.id)
      return result
    }

  public override fun toString(): String = "ActionGlobalBrowserDownloadTaskFragment(id=${this.id})"
}
