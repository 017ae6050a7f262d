package image.keyer

import android.content.ContentResolver
import app.fs.FilePath
import app.image.ImageRequest
import app.mapping.OptionKeys
import app.mapping.Options
import app.uri.filePath
import app.uri.pathSegments

/** Handles file URIs. */
class FileKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String? {
        val imageRequest = data as ImageRequest
        // Key by the request plus the file's last modified time.
        val scheme = imageRequest.scheme
        // A missing scheme is treated like a file URI, but then a path is required.
        if (scheme != null && scheme != ContentResolver.SCHEME_FILE) {
            return null
        } else {
            if (imageRequest.path == null) return null
        }

        // File URIs whose first segment is android_asset get no key.
        if (imageRequest.scheme == ContentResolver.SCHEME_FILE && imageRequest.pathSegments.firstOrNull() == "android_asset") {
            return null
        }
        if (!coil3.d_2.b(options, OptionKeys.fileTimestampKey)) return null

        val filePath = imageRequest.filePath
        if (filePath != null) {
            val path = FilePath.of(filePath, false)
            // A file rewritten in place gets a different key once its time changes.
            return "$imageRequest-${options.fileSystem.metadata(path).lastModifiedAtMillis}"
        }
        return null
    }
}
