package com.talvono.browser.oversea.base.data

import android.util.Log

/**
 * Any Exception, coroutine cancellation included, becomes Error(errorMessage). The cause is only
 * logged.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> ApiResult<T>, errorMessage: String): ApiResult<T> {
    return try {
        call()
    } catch (e: Exception) {
        Log.e("okhttp", e.toString())
        ApiResult.Error(errorMessage)
    }
}
