package image.source

import D4.l_2
import app.image.i_2

interface Mapper<T : Any, V : Any> {
    /**
     * A null result means the data could not be mapped.
     */
    fun map(data: T, options: l_2): i_2?
}
