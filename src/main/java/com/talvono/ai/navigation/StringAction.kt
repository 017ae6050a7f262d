package com.talvono.ai.navigation

import hosting.HostNavController
import routes.RouteActions

/**
 * Adapts RouteActions.open to a plain (String) -> Unit callback bound to one controller.
 */
internal class StringAction(
    private val navController: HostNavController
) : (String) -> Unit {

    override fun invoke(url: String) {
        RouteActions.open(navController, url)
    }
}
