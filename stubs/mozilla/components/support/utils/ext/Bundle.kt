// Stand-in for Mozilla Android Components support-utils Bundle helpers (mozilla.components.support.utils.ext):
// typed parcelable reads that work on every API level.
package mozilla.components.support.utils.ext

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

/** The parcelable stored under [name], or null when there is none or it is not a [clazz]. */
fun <T : Parcelable> Bundle.getParcelableCompat(name: String, clazz: Class<T>): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(name, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelable<Parcelable>(name)?.let { if (clazz.isInstance(it)) clazz.cast(it) else null }
    }

/** The list of parcelables stored under [name], or null when there is none. */
fun <T : Parcelable> Bundle.getParcelableArrayListCompat(name: String, clazz: Class<T>): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableArrayList(name, clazz)
    } else {
        @Suppress("DEPRECATION")
        getParcelableArrayList(name)
    }
