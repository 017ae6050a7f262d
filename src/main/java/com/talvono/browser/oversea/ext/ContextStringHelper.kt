package com.talvono.browser.oversea.ext

import android.content.Context
import app.components.PublicSuffixContext
import app.support3.AppPreferences
import app.support3.GleanMetricsRegistry

/** The context helpers above, for callers that reach them through one named holder. */
object ContextStringHelper {
    @JvmStatic
    fun components(context: Context): PublicSuffixContext = context.components

    @JvmStatic
    fun getComponents(context: Context): PublicSuffixContext = context.components

    @JvmStatic
    fun componentsOf(context: Context): PublicSuffixContext = context.components

    @JvmStatic
    fun from(context: Context): AppPreferences = getPreferences(context)

    @JvmStatic
    fun getPreferences(context: Context): AppPreferences = context.components.preferences.value

    @JvmStatic
    fun settings(context: Context): AppPreferences = getPreferences(context)

    @JvmStatic
    fun getSettings(context: Context): AppPreferences = getPreferences(context)

    @JvmStatic
    fun getRegistry(context: Context): GleanMetricsRegistry = context.components.settings
}
