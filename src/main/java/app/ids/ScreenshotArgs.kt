/*
 * Navigation directions to the screenshot screen, carrying the paths of a normal capture and a
 * long capture, either of which may be null.
 */
package app.ids

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

public data class ScreenshotArgs(
  public val normalCapturePath: String?,
  public val longCapturePath: String?
) : NavDirections {
  public override val actionId: Int = R.id.action_global_screenshot_fragment

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // Keys are snake_case while the properties are camelCase, and a null path is still written
      // under its key.
      result.putString("normal_capture_path", this.normalCapturePath)
      result.putString("long_capture_path", this.longCapturePath)
      return result
    }

  public override fun toString(): String =
    "ActionGlobalScreenshotFragment(normalCapturePath=${this.normalCapturePath}, longCapturePath=${this.longCapturePath})"
}
