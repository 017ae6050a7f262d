package app.mapping

import android.view.View
import rd.F_2

class ViewTarget(
    val view: View,
    @Volatile override var result: F_2<ImageResult>
) : Target
