package app.ui.frame

import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections

/** Navigation from a known screen: a tap that arrives after the screen has been left is dropped. */
object MessageFactory {
    @JvmStatic
    fun navigate(navController: NavController, @IdRes destinationId: Int, directions: NavDirections) {
        if (navController.currentDestination?.id == destinationId) {
            navController.navigate(directions)
        }
    }
}
