package com.talvono.browser.oversea.base.data.datasource

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The one OkHttp client of the app's service APIs (the call factory each service Retrofit gets).
 * It takes the JVM's proxy and trust settings as OkHttp's defaults do.
 */
object ServiceHttpClient {
    val loggingInterceptor: HttpLoggingInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    }

    val client: OkHttpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }
}
