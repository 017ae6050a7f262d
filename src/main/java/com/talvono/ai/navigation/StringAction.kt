/*
 * Passes the given url and the navigation host controller on to RouteActions.open.
 */
package com.talvono.ai.navigation

import androidx.navigation.NavHostController
import routes.RouteActions

internal class StringAction(
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(url: String) {
        RouteActions.open(navController, url)
    }
}
