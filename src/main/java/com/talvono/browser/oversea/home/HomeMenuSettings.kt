package com.talvono.browser.oversea.home

import android.content.Context
import app.browser.callbacks3.BrowserCallbacks
import app.components.PublicSuffixContext
import app.support3.AppPreferences
import app.support3.PackageChecker

/** Whether pages are shown as text only (no images), as the home menu's toggle stores it. */
val AppPreferences.isTextOnly: Boolean
    get() = shouldTextOnly

/** Whether pages are asked for with the desktop user agent, as the home menu's toggle stores it. */
val AppPreferences.isDesktopMode: Boolean
    get() = shouldUserAgentDesktop

fun AppPreferences.setTextOnly(textOnly: Boolean) {
    shouldTextOnly = textOnly
}

fun AppPreferences.setDesktopMode(desktopMode: Boolean) {
    shouldUserAgentDesktop = desktopMode
}

/**
 * Whether the home menu offers its "what's new" entry. Its one caller gives no condition beyond
 * the device check it makes itself, so the entry is offered.
 */
@Suppress("UNUSED_PARAMETER")
fun PackageChecker.isAvailable(context: Context): Boolean = true

/** Switches text-only pages on or off for the pages the engine shows from now on. */
fun PublicSuffixContext.Core.toTextOnly(isTextOnly: Boolean) {
    BrowserCallbacks.textOnly = isTextOnly
}

/** Switches desktop pages on or off for the pages the engine shows from now on. */
fun PublicSuffixContext.Core.toDesktopMode(isDesktopMode: Boolean) {
    BrowserCallbacks.desktopMode = isDesktopMode
}
