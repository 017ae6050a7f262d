package com.talvono.ai

import androidx.compose.runtime.Composable
import com.talvono.ai.ui.AiAppContent
import ui.nav.NavControllerHolder
import app.theme.AppTheme.ThemeContent

/**
 * Wraps the app content in the theme; darkTheme is handed only to ThemeContent.
 */
@Composable
fun AiSurfaceContent(darkTheme: Boolean, navControllerHolder: NavControllerHolder, startDestination: String) {
    ThemeContent(darkTheme) { AiAppContent(navControllerHolder, startDestination) }
}
