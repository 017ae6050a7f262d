/*
 * App-side dark-theme choice: follow the system, or force light or dark.
 */
package com.talvono.ai.core.model.data

enum class DarkThemeConfig {
    FOLLOW_SYSTEM,
    LIGHT,
    DARK
}
