/*
 * Carries base, source and extra strings plus an active list; every property is var, so callers
 * can change them after construction.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class SendRequestData(
    var base: String,
    var source: String,
    var extra: String,
    var active: MutableList<String>


)
