package extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/** Action bar set-up shared by the screens that show a toolbar with an up arrow. */
object BookmarkFolderHelper {

    /** Shows the up arrow on the activity's support action bar, once that bar has been set. */
    fun setupActionBar(activity: AppCompatActivity) {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Follows [directions] from the fragment's navigation controller, only while the current
     * destination is [id] (any destination when [id] is null), so a second tap during the move
     * does nothing.
     */
    @JvmStatic
    fun navigate(fragment: Fragment, id: Int?, directions: NavDirections) {
        val navController = NavHostFragment.findNavController(fragment)
        if (id == null || navController.currentDestination?.id == id) {
            navController.navigate(directions)
        }
    }
}
