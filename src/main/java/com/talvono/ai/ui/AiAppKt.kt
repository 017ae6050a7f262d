/*
 * Hosts the AI screens inside a themed surface. AiAppContent keeps one SnackbarHostState for the
 * surface's composition and passes it, with the navigation holder and a start destination taken
 * from the title, to AiApp. AiApp hands AiNavHost a suspending callback that shows a snackbar and
 * reports whether its action was tapped.
 */
@file:JvmName("AiAppKt")

package com.talvono.ai.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.adaptive.WindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.AiNavHost
import app.ui.compose.ThemedSurface
import ui.nav.NavControllerHolder

@Composable
fun AiApp(
    appState: NavControllerHolder,
    startDestination: String,
    snackbarHostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    windowAdaptiveInfo: WindowAdaptiveInfo,
) {
    AiNavHost(
        appState,
        startDestination,
        { message, actionLabel ->
            // True when the user tapped the snackbar action
            snackbarHostState.showSnackbar(message = message, actionLabel = actionLabel) ==
                SnackbarResult.ActionPerformed
        },
        null,
    )
}

@Composable
fun AiAppContent(
    appState: NavControllerHolder,
    title: String?,
    modifier: Modifier = Modifier,
    windowAdaptiveInfo: WindowAdaptiveInfo = currentWindowAdaptiveInfo(),
) {
    ThemedSurface(modifier) {
        // remember keeps the same host state across recompositions, so snackbars already queued
        // are not lost.
        val snackbarHostState = remember { SnackbarHostState() }
        // A null title is passed on as an empty start destination string.
        AiApp(appState, title.orEmpty(), snackbarHostState, windowAdaptiveInfo = windowAdaptiveInfo)
    }
}
