package com.talvono.browser.oversea.base.data

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any Exception other than coroutine cancellation becomes Error(errorMessage). The cause is only
 * logged.
 */
suspend fun <T : Any> safeApiCall(call: suspend () -> ApiResult<T>, errorMessage: String): ApiResult<T> {
    return try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Log.e("okhttp", e.toString())
        ApiResult.Error(errorMessage)
    }
}
