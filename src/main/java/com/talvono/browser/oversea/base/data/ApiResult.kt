/*
 * Holds a call outcome as either Success carrying data, or Error carrying a message, an optional
 * code defaulting to -1 and optional data.
 */
package com.talvono.browser.oversea.base.data

sealed class ApiResult<out T : Any> {
    data class Success<out T : Any>(val data: T) : ApiResult<T>()
    data class Error<out T : Any>(
        val errorMessage: String,
        val code: Int? = -1,
        val data: T? = null
    ) : ApiResult<T>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=${this.data}]"
            is Error -> "Error[exception=${this.errorMessage}]"
        }
    }
}
