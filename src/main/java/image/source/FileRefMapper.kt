/*
 * Turns an okio Path into a coil Uri by parsing its string form.
 */
package image.source

import coil3.request.Options
import coil3.toUri
import coil3.Uri
import okio.Path

class FileRefMapper : Mapper<Path, Uri> {

    override fun map(data: Path, options: Options): Uri?{
        return data.toString().toUri()
    }
}
