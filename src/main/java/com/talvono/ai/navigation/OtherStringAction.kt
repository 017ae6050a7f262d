/*
 * Hands a url string to RouteActions.open together with the navigation host controller.
 */
package com.talvono.ai.navigation

import androidx.navigation.NavHostController
import routes.RouteActions

internal class OtherStringAction(
    private val navController: NavHostController
) : (String) -> Unit {

    override fun invoke(url: String) {
        RouteActions.open(navController, url)
    }
}
