/*
 * Pairs an integer code with a string payload; @Keep keeps both properties from being renamed.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class Results(val code : Int, val data: String)
