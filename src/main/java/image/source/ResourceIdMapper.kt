/*
 * Turns a resource id into an android.resource Uri under the app's package name.
 */
package image.source

import android.content.res.Resources
import coil3.request.Options
import coil3.toUri
import coil3.Uri

class ResourceIdMapper : Mapper<Int, Uri> {
    override fun map(data: Int, options: Options): Uri? {
        val context = options.context
        val resId = data
        try {
            // getResourceEntryName throws NotFoundException for an unknown id, and both that and a
            // null name make the mapper return null.
            if (context.resources.getResourceEntryName(resId) == null) {
                return null
            }
        } catch (e: Resources.NotFoundException) {
            return null
        }

        return "android.resource://${context.packageName}/$resId".toUri()
    }
}
