package image.source

import D4.l_2
import b9.d_2
import app.image.i_2

class StringMapper: Mapper<String, i_2> {

    override fun map(data: String, options: l_2): i_2? {
        // The string is passed unchanged; no scheme is added or checked.
        return d_2.J(data)
    }
}
