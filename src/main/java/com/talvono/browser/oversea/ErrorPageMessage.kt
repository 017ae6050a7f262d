/*
 * Builds the HTML body text for an error page from an error type. Only the HTTPS-only error gets
 * text: two string resources joined by a double line break. Every other type yields null.
 */
package com.talvono.browser.oversea

import mozilla.components.browser.errorpages.ErrorType

class ErrorPageMessage(private val interceptor: AppRequestInterceptor) : (ErrorType) -> String? {
    override fun invoke(type: ErrorType): String? {
        val context = interceptor.context
        return when (type) {
            ErrorType.ERROR_HTTPS_ONLY ->
                context.getString(R.string.errorpage_httpsonly_message_title) +
                        "<br><br>" +
                        context.getString(R.string.errorpage_httpsonly_message_summary)

            else -> null
        }
    }
}
