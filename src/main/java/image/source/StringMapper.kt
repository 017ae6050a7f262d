/*
 * Passes any string straight to coil's Uri parser, with no checks of its own.
 */
package image.source

import coil3.request.Options
import coil3.toUri
import coil3.Uri

class StringMapper: Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri? {
        return data.toUri()
    }
}
