package com.talvono.ai.core.datastore

/**
 * The dark-theme choice as stored in the settings file.
 */
enum class DarkThemeConfigProto {
    DARK_THEME_CONFIG_UNSPECIFIED,
    DARK_THEME_CONFIG_FOLLOW_SYSTEM,
    DARK_THEME_CONFIG_LIGHT,
    DARK_THEME_CONFIG_DARK,
    UNRECOGNIZED
}
