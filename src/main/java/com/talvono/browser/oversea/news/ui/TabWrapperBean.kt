/*
 * Pairs a news tab with its selected state; selected defaults to false.
 */
package com.talvono.browser.oversea.news.ui

import androidx.annotation.Keep
import com.talvono.browser.oversea.news.data.model.TabBean
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TabWrapperBean(
    val tabBean: TabBean,
    var selected: Boolean = false
)
