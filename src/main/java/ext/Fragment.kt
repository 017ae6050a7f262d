package ext

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

/** Hides the activity's action bar, if it has one. */
fun Fragment.hideToolbar() {
    (requireActivity() as? AppCompatActivity)?.supportActionBar?.hide()
}

/** Navigates with [directions] when the current destination is [id] (or [id] is null). */
fun Fragment.nav(@IdRes id: Int?, directions: NavDirections) {
    val navController = findNavController()
    if (id == null || navController.currentDestination?.id == id) {
        navController.navigate(directions)
    }
}

/** Whether the context's configuration is in night mode. */
fun Context.isNightMode(): Boolean =
    (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
