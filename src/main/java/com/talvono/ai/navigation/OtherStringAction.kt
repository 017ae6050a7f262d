package com.talvono.ai.navigation

import hosting.HostNavController
import routes.RouteActions

/**
 * Same adapter as StringAction: forwards the url to RouteActions.open unchanged.
 */
internal class OtherStringAction(
    private val navController: HostNavController
) : (String) -> Unit {

    override fun invoke(url: String) {
        RouteActions.open(navController, url)
    }
}
