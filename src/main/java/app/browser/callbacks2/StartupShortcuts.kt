/*
 * Builds home-screen shortcut lists: a fixed list of four web shortcuts, and a list read from
 * three string-array resources of titles, urls and image paths. Each resource list is trimmed and
 * cleared of blanks on its own, then the three are paired by position. Image entries that are not
 * web urls become file names under a system folder. Any exception while reading gives an empty
 * list.
 */
package app.browser.callbacks2

import com.talvono.browser.oversea.R
import android.content.Context
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import java.util.UUID
import urlcheck.UrlValidator

object StartupShortcuts {

    /**
     * A new list with the same four fixed entries is built on each call, after ensureInitialized
     * runs.
     */
    fun getDefaultShortcuts() : List<StartupConfigResponse.Shortcut> {
        val initProvider = AppGlobals.initProvider
        AppGlobals.ensureInitialized()
        return listOf(
            StartupConfigResponse.Shortcut(
                "64461c208358281f128bee82", "Gmail", "http://mail.google.com",
                "https://cdn.example/browser/images/2e987364b5981ae170d63a50a2242f2e.jpg", 0, 1
            ),
            StartupConfigResponse.Shortcut(
                "64461c088358281f128bee81", "Wikipedia", "https://www.wikipedia.org",
                "https://cdn.example/browser/images/8a5887109d0357d7204402153dc79848.jpg", 0, 1
            ),
            StartupConfigResponse.Shortcut(
                "64461c8c8358281f128bee86", "Netflix", "https://www.netflix.com",
                "https://cdn.example/browser/images/3bddbfba1a8116105bbc2ddc0a435c49.png", 0, 1
            ),
            StartupConfigResponse.Shortcut(
                "644619738358281f128bee7c", "TED", "https://www.ted.com",
                "https://cdn.example/browser/images/59b2900aa03cb2182a51cdb520b535b6.png", 0, 1
            )
        )
    }

    /** The home screen's names: the device's own shortcuts and the fixed fallback. */
    fun defaultShortcuts(context: Context) = loadShortcuts(context)

    fun extraShortcuts() = getDefaultShortcuts()

    /**
     * Also catches a missing resource array, which getStringArray reports by throwing, so callers
     * get an empty list.
     */
    fun loadShortcuts(context: Context): List<StartupConfigResponse.Shortcut> = runCatching {
        val titles = loadTitles(context)
        val urls = loadUrls(context)
        val paths = loadImagePaths(context)

        // zip stops at the shortest list, so 5 titles, 4 urls and 3 paths give 3 shortcuts. Blank
        // entries are dropped per list; an invalid url drops only its own shortcut after pairing.
        titles.zip(urls).zip(paths).filter { (base, _) -> base.second.isValidUrl() }.map { (base, path) ->
            val (title, url) = base
            // Ids are new random UUIDs, so the same resource entry gets a different id on every
            // load.
            StartupConfigResponse.Shortcut(
                id = UUID.randomUUID().toString(),
                title = title,
                schema = url,
                imageUrl = path,
                0,
                1
            )
        }
    }.getOrDefault(emptyList())

    fun loadTitles(context: Context): List<String> {
        return context.resources.getStringArray(R.array.ddu_browser_pic_titles)
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toList()
    }

    fun loadImagePaths(context: Context): List<String> {
        // Example: " icon.png " becomes /system/etc/ddu_browser_pic/icon.png, while a valid https
        // url stays as it is. Blanks are dropped before prefixing.
        return context.resources.getStringArray(R.array.ddu_browser_pic_uri)
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .map { path ->
                if (path.isValidUrl()) path
                else "/system/etc/ddu_browser_pic/$path"
            }
            .toList()
    }

    fun loadUrls(context: Context): List<String> {
        // Invalid urls are kept here so each one still lines up with its title when the lists are
        // paired.
        return context.resources.getStringArray(R.array.ddu_browser_pic_urls)
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .toList()
    }

    fun String.isValidUrl(): Boolean =
        (startsWith("http://") || startsWith("https://")) && UrlValidator.isValid(this)
}
