/*
 * Holds process-wide state: the application context, view model and init provider, which must be
 * assigned before any lazy value that reads them is first used. It lazily builds one shared Moshi
 * instance and its converter factory, a logging interceptor whose level follows the release
 * channel, and an OkHttp client. loadStartupConfigs fires the startup requests in a fixed order,
 * with the init provider run right after the startup config request.
 */
package com.talvono.browser.oversea.base

import android.content.Context
import android.content.SharedPreferences
import com.talvono.browser.oversea.base.utils.moshi.DateFormatAdapter
import com.talvono.browser.oversea.base.utils.moshi.SourceTypeAdapterFactory
import com.talvono.browser.oversea.base.utils.moshi.TaboolaDateAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import app.json.TypeFallbackAdapterFactory as EnumFallbackAdapterFactory
import app.json.IntValueEnumAdapterFactory as NullFallbackAdapterFactory
import app.json.StringValueEnumAdapterFactory as NullToEmptyStringAdapter
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.TimeUnit
import app.browser.callbacks2.DeviceInfo as ChannelConfig
import support.IInitProvider

object BaseAppInstance {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
    lateinit var baseAppViewModel: BaseAppViewModel
    lateinit var initProvider: IInitProvider

    var flagProvider: (() -> Boolean)? = null

    /**
     * Opened on first access, so applicationContext must be set by then.
     */
    val configSharedPreferences: SharedPreferences by lazy {
        applicationContext.getSharedPreferences("browser_config_v2", Context.MODE_PRIVATE)
    }

    /**
     * Moshi consults the added factories in the order they were added, and addLast keeps the
     * reflective Kotlin factory as the final fallback for types none of them handle.
     */
    private val moshi: Moshi by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val builder = Moshi.Builder()
        builder.add(NullFallbackAdapterFactory())
        builder.add(NullToEmptyStringAdapter())
        builder.add(TaboolaDateAdapter())
        builder.add(DateFormatAdapter())
        builder.add(EnumFallbackAdapterFactory())
        builder.add(SourceTypeAdapterFactory())
        builder.addLast(KotlinJsonAdapterFactory())
        return@lazy builder.build()
    }

    val moshiConverterFactory: MoshiConverterFactory by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MoshiConverterFactory.create(moshi)
    }

    private val httpLoggingInterceptor2: HttpLoggingInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
    }

    val httpLoggingInterceptor: HttpLoggingInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HttpLoggingInterceptor().apply {
            // Only the Release channel turns logging off; Debug and any other channel log full
            // request and response bodies.
            level = when (ChannelConfig.channel) {
                ReleaseChannel.Debug -> HttpLoggingInterceptor.Level.BODY
                ReleaseChannel.Release -> HttpLoggingInterceptor.Level.NONE
                else -> HttpLoggingInterceptor.Level.BODY
            }
        }
    }

    /**
     * Uses the channel-dependent interceptor rather than the silent one, with a ten-second connect
     * timeout and default read and write timeouts.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(httpLoggingInterceptor)
            .connectTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * The view model calls run in this order, and initProvider.initialize runs between the startup
     * config and ad whitelist requests.
     */
    fun loadStartupConfigs() {
        baseAppViewModel.getStartupConfig()
        initProvider.initialize()
        baseAppViewModel.getAdWhiteList()
        baseAppViewModel.getAdConfig()
        baseAppViewModel.getAgreementInfo()
    }

}
