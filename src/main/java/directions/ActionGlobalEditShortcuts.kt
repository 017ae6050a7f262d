/*
 * Navigation directions that open the shortcut editor and carry no arguments.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

/** Directions to the shortcut editor. */
class ActionGlobalEditShortcuts : NavDirections {
    override val actionId: Int = R.id.action_global_edit_shortcuts

    /**
     * Each read builds a new, empty Bundle.
     */
    override val arguments: Bundle
        get() = Bundle()
}
