package ui.nav

import androidx.navigation.NavController

/**
 * Holds a [NavController].
 */
class NavControllerHolder(val navController: NavController)
