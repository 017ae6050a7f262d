/*
 * Holds country, domain and time strings; @Keep stops shrinking from renaming them.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class DomainInfoData(
    val country: String,
    val domain: String,
    val nowTime: String,
)
