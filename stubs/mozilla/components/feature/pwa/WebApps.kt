// Stand-in for Mozilla Android Components feature-pwa (mozilla.components.feature.pwa):
// ManifestStorage in SQLite, WebAppShortcutManager pinning home-screen shortcuts, and
// WebAppLauncherActivity opening a shortcut's URL.
package mozilla.components.feature.pwa

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri
import android.os.Bundle
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import mozilla.components.browser.icons.BrowserIcons
import mozilla.components.browser.icons.IconRequest
import mozilla.components.browser.state.state.SessionState
import mozilla.components.concept.engine.manifest.WebAppManifest
import mozilla.components.concept.fetch.Client
import org.json.JSONObject

const val ACTION_PWA_LAUNCHER = "mozilla.components.feature.pwa.PWA_LAUNCHER"

class ManifestStorage(context: Context) {
    private val helper = object : SQLiteOpenHelper(context, "manifests", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE manifests (start_url TEXT PRIMARY KEY, scope TEXT, manifest TEXT NOT NULL, created_at INTEGER NOT NULL, used_at INTEGER NOT NULL)")
        }
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
    }

    /**
     * Keeps only name, start URL, short name, scope and display, whereas the library stores the
     * whole manifest, icons and colours included.
     */
    private fun toJson(m: WebAppManifest) = JSONObject().put("name", m.name).put("start_url", m.startUrl)
        .put("short_name", m.shortName).put("scope", m.scope).put("display", m.display.name).toString()

    private fun fromJson(s: String) = JSONObject(s).let {
        WebAppManifest(name = it.getString("name"), startUrl = it.getString("start_url"), shortName = it.optString("short_name").ifEmpty { null },
            scope = it.optString("scope").ifEmpty { null }, display = WebAppManifest.DisplayMode.valueOf(it.optString("display", "BROWSER")))
    }

    suspend fun saveManifest(manifest: WebAppManifest) {
        val now = System.currentTimeMillis()
        helper.writableDatabase.insertWithOnConflict("manifests", null, ContentValues().apply {
            put("start_url", manifest.startUrl); put("scope", manifest.scope); put("manifest", toJson(manifest))
            put("created_at", now); put("used_at", now)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    suspend fun loadManifest(startUrl: String): WebAppManifest? =
        helper.readableDatabase.rawQuery("SELECT manifest FROM manifests WHERE start_url = ?", arrayOf(startUrl)).use {
            if (it.moveToFirst()) fromJson(it.getString(0)) else null
        }

    suspend fun getManifestsByScope(url: String): List<WebAppManifest> =
        helper.readableDatabase.rawQuery("SELECT manifest, scope FROM manifests", null).use { c ->
            generateSequence { if (c.moveToNext()) c else null }.filter { url.startsWith(it.getString(1) ?: "\u0000") }.map { fromJson(it.getString(0)) }.toList()
        }

    suspend fun removeManifests(startUrls: List<String>) {
        startUrls.forEach { helper.writableDatabase.delete("manifests", "start_url = ?", arrayOf(it)) }
    }
}

class WebAppShortcutManager(
    context: Context,
    httpClient: Client,
    private val storage: ManifestStorage,
    private val supportWebApps: Boolean = true,
) {
    private val icons = BrowserIcons(context, httpClient)

    suspend fun requestPinShortcut(context: Context, session: SessionState, overrideShortcutName: String? = null) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) return
        val manifest = session.content.webAppManifest
        if (supportWebApps && manifest != null) storage.saveManifest(manifest)
        // Always a basic shortcut, whereas the library builds a web-app shortcut when web apps are
        // supported and the manifest is installable.
        val shortcut = buildBasicShortcut(context, session, overrideShortcutName)
        ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)
    }

    suspend fun buildBasicShortcut(context: Context, session: SessionState, overrideShortcutName: String? = null): ShortcutInfoCompat {
        val url = session.content.webAppManifest?.startUrl ?: session.content.url
        val intent = Intent(context, WebAppLauncherActivity::class.java).setAction(ACTION_PWA_LAUNCHER).setData(Uri.parse(url))
        val label = overrideShortcutName ?: session.content.title.ifEmpty { Uri.parse(url).host ?: url }
        val icon = icons.loadIcon(IconRequest(url, IconRequest.Size.LAUNCHER, isPrivate = session.content.private)).await()
        return ShortcutInfoCompat.Builder(context, url).setShortLabel(label).setIntent(intent)
            .setIcon(IconCompat.createWithBitmap(icon.bitmap)).build()
    }

    /**
     * Only looks the manifest up, whereas the library also marks it as used; here used_at keeps
     * its save time.
     */
    suspend fun reportWebAppUsed(intent: Intent): WebAppManifest? = intent.data?.toString()?.let { storage.loadManifest(it) }
}

/** Opens the URL of a launcher shortcut in this app's browser. */
class WebAppLauncherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No stored manifest is consulted: every URL opens in the browser, whereas the library
        // opens standalone web apps on their own.
        val url = intent.data
        if (url != null) {
            startActivity(Intent(Intent.ACTION_VIEW, url).setPackage(packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        finish()
    }
}
