/*
 * Navigation directions for the action from the home settings screen to the wallpaper settings
 * screen, carrying one Int index. arguments builds a new Bundle under the key "index" on every
 * read, and equals, hashCode and toString depend on index alone, so two instances with the same
 * index compare equal.
 */
package app.settings

import androidx.navigation.NavDirections
import android.os.Bundle
import com.talvono.browser.oversea.R

class HomeToWallpaperAction(
    private val index: Int,
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putInt("index", this.index)
        return result
    }

    override val actionId: Int get() = R.id.actionHomeSettingsFragmentToWallpaperSettingsFragment

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is HomeToWallpaperAction) return false

        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = index.hashCode()
        return result
    }

    override fun toString(): String = buildString {
        append("ActionHomeSettingsFragmentToWallpaperSettingsFragment")
        append("(")
        append("index=")
        append(index)
        append(")")
    }
}
