package image.source

import android.content.res.Resources
import D4.l_2
import b9.d_2
import app.image.i_2

class ResourceIdMapper : Mapper<Int, i_2> {
    override fun map(data: Int, options: l_2): i_2? {
        val context = options.a
        val resId = data
        // Checking the id first makes an unknown resource id yield null instead of a URI.
        try {
            if (context.resources.getResourceEntryName(resId) == null) {
                return null
            }
        } catch (e: Resources.NotFoundException) {
            return null
        }

        return d_2.J("android.resource://${context.packageName}/$resId")
    }
}
