package navigation

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions

/** Navigates to the destination or action [resId] with the options that [builder] sets. */
fun NavController.navigateTo(@IdRes resId: Int, builder: NavOptionsBuilder.() -> Unit) {
    navigate(resId, null, navOptions(builder))
}

/** Navigates with [directions] when the current destination is [id] (or [id] is null). */
fun NavController.nav(@IdRes id: Int?, directions: NavDirections) {
    if (id == null || currentDestination?.id == id) {
        navigate(directions)
    }
}
