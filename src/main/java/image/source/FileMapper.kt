package image.source

import D4.l_2
import b9.d_2
import java.io.File
import app.image.i_2

class FileMapper : Mapper<File, i_2> {

    override fun map(data: File, options: l_2): i_2?{
        // File.path is passed as the File was built; it is not made absolute.
        return d_2.f(data.path)
    }
}
