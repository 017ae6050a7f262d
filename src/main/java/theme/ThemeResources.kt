package theme

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

/** The resource id that [attr] points at in [theme], or 0 when the theme does not set it. */
fun resolveResourceId(theme: Resources.Theme, @AttrRes attr: Int): Int {
    val value = TypedValue()
    theme.resolveAttribute(attr, value, true)
    return value.resourceId
}
