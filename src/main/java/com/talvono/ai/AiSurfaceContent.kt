package com.talvono.ai

import androidx.compose.runtime.Composable
import com.talvono.ai.ui.AiAppContent
import ui.nav.NavControllerHolder
import app.theme.AppTheme.ThemeContent

/**
 * Wraps the app content in the theme; enabled is handed only to ThemeContent.
 */
@Composable
fun AiSurfaceContent(enabled: Boolean, model: NavControllerHolder, label: String) {
    ThemeContent(enabled) { AiAppContent(model, label) }
}
