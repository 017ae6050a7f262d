/*
 * Wraps a DomainInfoData with an integer code and a message; @Keep preserves the property names.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class DomainInfoResults(
    val code: Int,
    val data: DomainInfoData,
    val msg: String
)
