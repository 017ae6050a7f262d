package routes

import androidx.navigation.NavHostController

/**
 * Back navigation of the AI chat's screens.
 */
object RouteActions {
    /**
     * Pops the back stack only while the current destination is still the given route, so a
     * second back tap during the exit animation does not leave a further screen too.
     */
    @JvmStatic
    fun open(navController: NavHostController, route: String) {
        if (navController.currentDestination?.route == route) {
            navController.popBackStack()
        }
    }
}
