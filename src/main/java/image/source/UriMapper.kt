/*
 * Converts an Android Uri to a coil Uri by reparsing its string form.
 */
package image.source

import android.net.Uri
import coil3.request.Options
import coil3.toUri

class UriMapper : Mapper<Uri, coil3.Uri> {

    override fun map(data: Uri, options: Options): coil3.Uri? {
        return data.toString().toUri()
    }
}
