package com.talvono.browser.oversea.ext

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.provider.Settings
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

    /**
     * The notification permission was refused after the user agreed to the home screen's prompt:
     * the app's notification settings are opened, where it can still be turned on.
     */
    @JvmStatic
    fun onPermissionDenied(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
