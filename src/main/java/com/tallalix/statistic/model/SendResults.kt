/*
 * Pairs an integer error code with an error message; @Keep keeps both intact.
 */
package com.tallalix.statistic.model

import androidx.annotation.Keep

@Keep
data class SendResults(val errorCode: Int, val errorMsg: String)
