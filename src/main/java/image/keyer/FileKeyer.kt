/*
 * Builds cache keys for local file URIs from the URI's string form and the file's last modified
 * time, and returns null for any URI it does not key.
 */
package image.keyer

import android.content.ContentResolver
import okio.Path.Companion.toPath
import coil3.Uri as ImageRequest
import coil3.request.addLastModifiedToFileCacheKey
import coil3.request.Options
import coil3.filePath
import coil3.pathSegments

/** Handles file URIs. */
class FileKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String? {
        val imageRequest = data as ImageRequest
        // Key by the request plus the file's last modified time.
        val scheme = imageRequest.scheme
        // Only a file scheme or no scheme gets past here, and a URI with no scheme still needs a
        // path.
        if (scheme != null && scheme != ContentResolver.SCHEME_FILE) {
            return null
        } else {
            if (imageRequest.path == null) return null
        }

        if (imageRequest.scheme == ContentResolver.SCHEME_FILE && imageRequest.pathSegments.firstOrNull() == "android_asset") {
            return null
        }
        if (!options.addLastModifiedToFileCacheKey) return null

        val filePath = imageRequest.filePath
        if (filePath != null) {
            val path = filePath.toPath(false)
            // For a last modified time of 1700 ms, this gives "<uri>-1700".
            return "$imageRequest-${options.fileSystem.metadata(path).lastModifiedAtMillis}"
        }
        return null
    }
}
