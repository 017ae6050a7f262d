/*
 * Gives the error page title for an error type, read from the interceptor's context. Only the
 * HTTPS-only error has one, and every other type yields null.
 */
package com.talvono.browser.oversea

import mozilla.components.browser.errorpages.ErrorType

class ErrorPageTitle(private val interceptor: AppRequestInterceptor) : (ErrorType) -> String? {
    override fun invoke(type: ErrorType): String? {
        val context = interceptor.context
        return when (type) {
            ErrorType.ERROR_HTTPS_ONLY ->
                context.getString(R.string.errorpage_httpsonly_title)

            else -> null
        }
    }
}
