package image.source

import android.net.Uri
import D4.l_2
import b9.d_2
import app.image.i_2

class UriMapper : Mapper<Uri, i_2> {

    override fun map(data: Uri, options: l_2): i_2? {
        // The Uri is passed in its string form, the same input StringMapper takes.
        return d_2.J(data.toString())
    }
}
