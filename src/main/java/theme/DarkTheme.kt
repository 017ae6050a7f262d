package theme

import androidx.compose.runtime.Composable
import app.theme.AppTheme

/** True under the dark colour scheme (its surface is not white). */
@Composable
fun isDarkTheme(): Boolean = AppTheme.isCustomColor
