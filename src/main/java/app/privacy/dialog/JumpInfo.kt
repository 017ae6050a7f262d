/*
 * Pairs a link's matched-text and title string resources with its target url.
 */
package app.privacy.dialog

import androidx.annotation.StringRes

data class JumpInfo(
    @param:StringRes
    val jumpTextId: Int,
    @param:StringRes
    val titleId: Int,
    val url: String,
)
