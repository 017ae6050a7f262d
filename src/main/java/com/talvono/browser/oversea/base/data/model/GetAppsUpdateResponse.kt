/*
 * Response model for an app update check: an optional list of package names with version codes,
 * both of which default when absent.
 */
package com.talvono.browser.oversea.base.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GetAppsUpdateResponse(
    val appLst: List<UpdateAppInfo>?
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class UpdateAppInfo(
        var pName: String? = null,
        var verCode: Long = 0
    )
}
