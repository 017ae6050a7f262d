// Stand-in for Mozilla Android Components feature-pwa's Room storage
// (mozilla.components.feature.pwa.db): ManifestEntity, ManifestConverter and the generated
// ManifestDao_Impl, with the members the program's compiled DAO lambdas reach.
package mozilla.components.feature.pwa.db

import androidx.room.RoomDatabase
import mozilla.components.concept.engine.manifest.WebAppManifest
import org.json.JSONObject

data class ManifestEntity(
    val manifest: WebAppManifest,
    val url: String,
    val scope: String?,
    val hasShareTargets: Int,
    val createdAt: Long,
    val updatedAt: Long,
    val usedAt: Long,
)

class ManifestConverter {
    fun fromManifest(manifest: WebAppManifest?): String? = manifest?.let {
        // Writes only name, start URL, short name, scope and display, whereas the library's
        // converter serialises the whole manifest.
        JSONObject().put("name", it.name).put("start_url", it.startUrl).put("short_name", it.shortName)
            .put("scope", it.scope).put("display", it.display.name).toString()
    }

    fun toManifest(json: String): WebAppManifest? = try {
        JSONObject(json).let {
            WebAppManifest(
                name = it.getString("name"), startUrl = it.getString("start_url"),
                shortName = it.optString("short_name").ifEmpty { null }, scope = it.optString("scope").ifEmpty { null },
                display = WebAppManifest.DisplayMode.valueOf(it.optString("display", "BROWSER")),
            )
        }
    } catch (e: Exception) {
        null
    }
}

class ManifestDao_Impl(val database: RoomDatabase) {
    @JvmField
    val manifestConverter = ManifestConverter()
}
