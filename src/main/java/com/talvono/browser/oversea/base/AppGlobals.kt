package com.talvono.browser.oversea.base

import android.content.Context
import android.content.SharedPreferences
import app.browser.callbacks.LazyProvider
import com.talvono.browser.oversea.BrowserApplication
import com.squareup.moshi.Moshi
import support.IInitProvider
import okhttp3.OkHttpClient as CookieJarHolder
import app.engine.ProviderFactory
import initializers.LazyInitializer
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import retrofit2.converter.moshi.MoshiConverterFactory as NetworkClient
import app.browser.callbacks2.AppSingletonProvider
import app.browser.callbacks2.BrowserSingletonProvider
import kotlinx.coroutines.CompletableDeferred

/**
 * Process-wide holder. The lateinit fields must be assigned before any getter or preloadConfigs
 * runs, or access throws UninitializedPropertyAccessException.
 */
object AppGlobals {
    @JvmStatic fun getApplicationContext(): Context = applicationContext

    fun getSharedPreferences(): SharedPreferences {
        // Each value is built on first access.
        return sharedPreferences.value as SharedPreferences
    }

    @JvmStatic fun getMoshi(): Moshi {
        return moshi.value as Moshi
    }

    @JvmStatic fun getNetworkClient(): NetworkClient {
        return networkClient.value as NetworkClient
    }

    @JvmStatic fun getJobContext(): CookieJarHolder {
        return jobContext.value as CookieJarHolder
    }

    /**
     * The startup config request is made before initProvider is checked, so it goes out even when
     * that check then throws and skips the other three requests.
     */
    fun preloadConfigs() {
        // 获取启动配置
        baseAppViewModel.getStartupConfig()
        // fails early when the init provider has not been set
        initProvider

        baseAppViewModel.getAdWhiteList()
        baseAppViewModel.getAdConfig()
        baseAppViewModel.getAgreementInfo()
    }

    @get:JvmSynthetic lateinit var applicationContext: BrowserApplication
    @JvmStatic lateinit var baseAppViewModel: BaseAppViewModel
    @JvmStatic lateinit var initProvider: IInitProvider

    @JvmField val initialized = AtomicBoolean(false)

    var appListener: (() -> Any?)? = null

    @JvmField val scope = CompletableDeferred<Any?>()

    /** The ads SDK's initialization job: AdsInitListener completes it once the SDK reports it is ready. */
    val mobileAdsInitJob: Job get() = scope

    /** Set by ConsentManager.initializeMobileAds once the ads SDK's initialization is asked for. */
    @JvmField val isMobileAdsInitializeCalled = initialized
    @JvmField val mobileAdsInitialized = initialized

    /** Loads this holder; its values are then built on first use. */
    @JvmStatic fun ensureInitialized() = Unit

    /** Other names that callers use for the members above. */
    @JvmStatic fun checkInitialized() = ensureInitialized()
    @JvmStatic fun ensureInit() = ensureInitialized()
    @JvmStatic fun initialize() = ensureInitialized()
    @JvmStatic fun initHandlers() = initProvider
    @JvmStatic fun adManager() = initProvider
    @JvmStatic fun appContext(): Context = applicationContext
    @JvmStatic fun getAppContext(): Context = applicationContext
    @JvmStatic fun getContext(): Context = applicationContext

    /**
     * The one-argument lazy is also synchronized, so every value here is created at most once
     * across threads.
     */
    private val sharedPreferences = lazy(ProviderFactory(7))
    private val moshi = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyProvider(1))
    private val networkClient = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProviderFactory(2))
    val appConfigRepo = lazy(LazyThreadSafetyMode.SYNCHRONIZED, AppSingletonProvider(0))
    val userConfigRepo = lazy(LazyThreadSafetyMode.SYNCHRONIZED, BrowserSingletonProvider(0))
    private val jobContext = lazy(LazyInitializer(1))
}
