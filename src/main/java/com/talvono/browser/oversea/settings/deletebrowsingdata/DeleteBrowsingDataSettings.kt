/*
 * These are six Boolean properties on GleanMetricsRegistry, each bound to its own key in that
 * registry's preferences. Writes use apply, so later reads in the same process see the new value
 * at once, while the disk write happens in the background. If a key string is changed, the stored
 * choice is lost and the property reads as true again.
 */
package com.talvono.browser.oversea.settings.deletebrowsingdata

import app.support3.GleanMetricsRegistry

// Which kinds of data the delete-browsing-data screen had checked last; each starts out checked.

var GleanMetricsRegistry.deleteOpenTabs: Boolean
    get() = preferences.getBoolean("pref_key_delete_open_tabs_now", true)
    set(value) = preferences.edit().putBoolean("pref_key_delete_open_tabs_now", value).apply()

var GleanMetricsRegistry.deleteBrowsingHistory: Boolean
    get() = preferences.getBoolean("pref_key_delete_browsing_history_now", true)
    set(value) = preferences.edit().putBoolean("pref_key_delete_browsing_history_now", value).apply()

var GleanMetricsRegistry.deleteCookies: Boolean
    get() = preferences.getBoolean("pref_key_delete_cookies_now", true)
    set(value) = preferences.edit().putBoolean("pref_key_delete_cookies_now", value).apply()

var GleanMetricsRegistry.deleteCache: Boolean
    get() = preferences.getBoolean("pref_key_delete_caches_now", true)
    set(value) = preferences.edit().putBoolean("pref_key_delete_caches_now", value).apply()

var GleanMetricsRegistry.deleteSitePermissions: Boolean
    get() = preferences.getBoolean("pref_key_delete_permissions_now", true)
    set(value) = preferences.edit().putBoolean("pref_key_delete_permissions_now", value).apply()

var GleanMetricsRegistry.deleteDownloads: Boolean
    get() = preferences.getBoolean("pref_key_delete_downloads_now", true)
    set(value) = preferences.edit().putBoolean("pref_key_delete_downloads_now", value).apply()
