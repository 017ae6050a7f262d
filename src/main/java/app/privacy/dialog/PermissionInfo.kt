/*
 * Describes one permission entry by drawable and string resource ids, each defaulting to
 * Resources.ID_NULL, plus an autoTint flag.
 */
package app.privacy.dialog

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class PermissionInfo(
    @param:DrawableRes val iconId: Int = Resources.ID_NULL,
    @param:StringRes val titleId: Int = Resources.ID_NULL,
    @param:StringRes val descId: Int = Resources.ID_NULL,
    private val autoTint: Boolean = false
)
