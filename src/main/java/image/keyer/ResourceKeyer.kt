/*
 * Keys android.resource URIs by their string plus the night-mode bits of the current UI mode, so
 * light and dark variants get separate keys.
 */
package image.keyer

import android.content.res.Configuration
import coil3.Uri as ImageRequest
import coil3.request.Options

class ResourceKeyer : Keyer<Any> {

    override fun key(data: Any, options: Options): String? {
        val imageRequest = data as ImageRequest
        // Any other scheme gets null.
        if (imageRequest.scheme != "android.resource") return null

        return buildString {
            append(data.toString())
            append(':')
            append(
                options.context.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK,
            )
        }
    }
}
