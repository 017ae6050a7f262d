package app.support3

import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode

/** Keeps the browsing mode last chosen, so the next start can open in it. */
fun GleanMetricsRegistry.saveBrowsingMode(mode: BrowsingMode) {
    preferences.edit().putBoolean("pref_key_last_known_mode_private", mode.isPrivate).apply()
}
