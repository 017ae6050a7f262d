package com.talvono.browser.oversea

import android.content.Context

/** The browser's request interceptor; its error-page title and message read strings through its context. */
class AppRequestInterceptor(val context: Context)
