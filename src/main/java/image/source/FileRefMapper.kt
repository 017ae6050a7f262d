package image.source

import D4.l_2
import b9.d_2
import app.image.i_2
import rh.B_2

class FileRefMapper : Mapper<B_2, i_2> {

    override fun map(data: B_2, options: l_2): i_2?{
        // Goes through the same path call as FileMapper.
        return d_2.f(data.a.r())
    }
}
