/*
 * Opens the history screen by navigating to its fixed route string.
 */
package com.talvono.ai.navigation

import androidx.navigation.NavController

internal class NavigateToHistory(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigate("history_route")
    }
}
