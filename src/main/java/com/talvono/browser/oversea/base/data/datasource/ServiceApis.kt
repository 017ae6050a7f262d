package com.talvono.browser.oversea.base.data.datasource

import android.content.Context
import api.BrowserApi
import api.MarketApi
import com.talvono.browser.oversea.base.AppGlobals
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** The service API of type T, as the data sources ask for it: `context.get<BrowserApi>()`. */
inline fun <reified T : Any> Context.get(): T = ServiceApis.get(T::class.java)

/**
 * Builds each service API once, as the app's Retrofit providers do: its base URL, the shared
 * [ServiceHttpClient] as call factory, plain-text bodies first, then Moshi.
 */
object ServiceApis {
    private val apis = ConcurrentHashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> get(type: Class<T>): T = apis.getOrPut(type) {
        val baseUrl = when (type) {
            BrowserApi::class.java -> BrowserApi.baseUrl
            MarketApi::class.java -> MarketApi.baseUrl
            else -> throw IllegalArgumentException("no service API $type")
        }
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .callFactory(ServiceHttpClient.client)
            .addConverterFactory(StringConverterFactory)
            .addConverterFactory(MoshiConverterFactory.create(AppGlobals.getMoshi()))
            .build()
            .create(type)
    } as T

    /** String bodies as they are, both ways (what Retrofit's scalars converter does for String). */
    object StringConverterFactory : Converter.Factory() {
        private val plainText = "text/plain; charset=UTF-8".toMediaType()

        override fun responseBodyConverter(
            type: Type,
            annotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<ResponseBody, *>? =
            if (type == String::class.java) Converter<ResponseBody, String> { it.string() } else null

        override fun requestBodyConverter(
            type: Type,
            parameterAnnotations: Array<out Annotation>,
            methodAnnotations: Array<out Annotation>,
            retrofit: Retrofit
        ): Converter<*, RequestBody>? =
            if (type == String::class.java) Converter<String, RequestBody> { it.toRequestBody(plainText) } else null
    }
}
