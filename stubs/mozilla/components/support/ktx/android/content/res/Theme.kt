// Stand-in for Mozilla Android Components support-ktx theme helpers
// (mozilla.components.support.ktx.android.content.res): resolveAttribute.
package mozilla.components.support.ktx.android.content.res

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The resource id that [attribute] names in this theme (0 when the theme does not set it). */
fun Resources.Theme.resolveAttribute(@AttrRes attribute: Int): Int {
    val value = TypedValue()
    resolveAttribute(attribute, value, true)
    return value.resourceId
}
