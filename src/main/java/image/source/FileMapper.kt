/*
 * Turns a File into a coil Uri with the file scheme and the File's path string.
 */
package image.source

import coil3.request.Options
import java.io.File
import coil3.Uri

class FileMapper : Mapper<File, Uri> {

    override fun map(data: File, options: Options): Uri?{
        return Uri(scheme = "file", path = data.path)
    }
}
