/*
 * Navigation directions to the tabs tray, with a multiselect flag defaulting to false and a Page
 * defaulting to NormalTabs. The page is stored in whichever Bundle form its class supports.
 */
package app.ids

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.tabstray.Page
import java.io.Serializable

public data class TabsTrayArgs(
  public val enterMultiselect: Boolean = false,
  public val page: Page = Page.NormalTabs
) : NavDirections {
  public override val actionId: Int = R.id.action_global_tabs_tray_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("enterMultiselect", this.enterMultiselect)
      // Parcelable is checked first, so a Page that is both goes in as Parcelable. If it is
      // neither, no page key is written.
      if (Parcelable::class.java.isAssignableFrom(Page::class.java)) {
        result.putParcelable("page", this.page as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Page::class.java)) {
        result.putSerializable("page", this.page as Serializable)
      }
      return result
    }

  public override fun toString(): String =
    "ActionGlobalTabsTrayFragment(enterMultiselect=${this.enterMultiselect}, page=${this.page})"
}
