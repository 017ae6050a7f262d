/*
 * Shared Android ViewModel that loads the startup config, ad config, ad white list, agreement info
 * and app-update status, and decides for each ad slot whether an ad may be requested. The cached
 * items follow one pattern: read JSON from SharedPreferences and apply it at once, then ask the
 * server and overwrite both memory and the cache on success. The ad path needs an activation time
 * and a device id read from a content provider; these set each slot's `__switch`, which
 * getSlotAdConfig later checks alongside the white list, time interval and click counts. Results
 * reach the UI through LiveData fields and an optional listener, and retry counters live in the
 * companion object.
 */
package com.talvono.browser.oversea.base

import android.app.Application
import android.net.Uri
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talvono.browser.oversea.base.data.ApiResult
import com.talvono.browser.oversea.base.data.model.AdConfigResponse
import com.talvono.browser.oversea.base.data.model.AdWhiteListResponse
import com.talvono.browser.oversea.base.data.model.AgreementInfoResponse
import com.talvono.browser.oversea.base.data.model.AgreementInfo as AgreementResponse
import com.talvono.browser.oversea.base.data.model.BrowserResponse
import com.talvono.browser.oversea.base.data.model.GetAppsUpdateResponse
import com.talvono.browser.oversea.base.data.model.MarketResponse
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.base.data.model.WrapResponse
import com.squareup.moshi.Types
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.browser.callbacks2.CheckUpdateUiModel
import common.Config
import app.ads2.AdConfigUtils
import app.ads2.Event
import com.talvono.browser.oversea.base.data.repository.BrowserRepository as DataSourceRepository
import util.DimensionUtils

/**
 * Extends AndroidViewModel so the Application is kept for the content resolver and the package
 * name.
 */
class BaseAppViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * Created on first access, which normally happens on an IO coroutine inside one of the fetch
     * methods.
     */
    val dataSources by lazy { DataSourceRepository() }

    /**
     * Null until either the cached JSON or a network response has been applied by
     * saveStartupConfig.
     */
    @JvmField
    var startupConfig: StartupConfigResponse? = null

    /**
     * In-memory ad config that getSlotAdConfig and allowAdRequest read; it stays null until a
     * cached or fetched copy is parsed.
     */
    private var adConfig: AdConfigResponse? = null

    private var adWhiteList: AdWhiteListResponse? = null

    /**
     * Written from IO coroutines and read by getSlotAdConfig on any thread, hence volatile; after
     * a provider query with no row it holds an empty string rather than null.
     */
    @Volatile
    private var udid: String? = null

    /**
     * Carries the first startup promotion whose type is 1, or null when none matches.
     */
    val promotionLiveData = MutableLiveData<StartupConfigResponse.Promotion?>()

    val agreementInfoLiveData = MutableLiveData<AgreementInfoResponse>()

    val agreementLiveData = MutableLiveData<AgreementResponse>()

    val updateDialogLiveData = MutableLiveData<CheckUpdateUiModel>()

    /**
     * Invoked on the IO thread each time a startup config is applied, so it may fire twice: once
     * for the cache and once for the network.
     */
    var startupConfigListener: (() -> Unit)? = null

    /**
     * Applies the cached startup config first so callers see a value quickly, then always goes to
     * the network.
     */
    fun getStartupConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            val stateJson = AppGlobals.getSharedPreferences().getString("key_startup_config", null)
            val startupConfigResponse = if (stateJson == null) {
                null
            } else {
                try {
                    val type = Types.newParameterizedType(
                        BrowserResponse::class.java,
                        StartupConfigResponse::class.java,
                    )
                    val browserResponse = AppGlobals
                        .getMoshi()
                        .adapter<BrowserResponse<StartupConfigResponse>>(type)
                        .fromJson(stateJson)
                    // A response is accepted only when it parsed and its code is 0; any other code
                    // counts the same as no cache.
                    if (browserResponse != null && browserResponse.code == 0) browserResponse.data else null
                } catch (_: Throwable) {
                    null
                }
            }
            if (startupConfigResponse != null) {
                // fromNetwork is false, so the JSON just read is not written back.
                saveStartupConfig(false, null, startupConfigResponse)
            }
            getStartupConfigToSave()
        }
    }

    /**
     * On success the data pair holds the raw JSON (first) and the parsed config (second); the raw
     * text is what gets cached.
     */
    suspend fun getStartupConfigToSave() {
        when (val result = dataSources.browserDataSource.getStartupConfig(Locale.getDefault())) {
            is ApiResult.Success -> {
                saveStartupConfig(true, result.data.first, result.data.second)
            }
            is ApiResult.Error -> {
                // The counter is shared across calls and only grows, so at most two retries happen
                // for the life of the process.
                if (startupRetryCount < 2) {
                    startupRetryCount += 1
                    getStartupConfigToSave()
                }
            }
        }
    }

    /**
     * The config is published and the listener is called before the JSON is persisted; only
     * network results with non-null JSON are stored.
     */
    private fun saveStartupConfig(fromNetwork: Boolean, stateJson: String?, startupConfigResponse: StartupConfigResponse?) {
        startupConfig = startupConfigResponse
        startupConfigListener?.invoke()
        if (fromNetwork && stateJson != null) {
            val editor = AppGlobals.getSharedPreferences().edit()
            editor.putString("key_startup_config", stateJson)
            editor.apply()
        }
        // postValue is used because this runs on an IO coroutine; the promotion is read from the
        // startupConfig of AppGlobals.baseAppViewModel.
        promotionLiveData.postValue(AppGlobals.baseAppViewModel.startupConfig?.promotions?.find { it.type == 1 })
    }

    fun getAdConfig() {
        viewModelScope.launch(Dispatchers.IO) {
            Log.e("BaseAppViewModel", "getAdConfigFromLocal")
            val stateJson = AppGlobals.getSharedPreferences().getString("key_ad_config", null)
            val adConfigResponse = stateJson?.let { parseAdConfig(it) }
            if (adConfigResponse != null) {
                saveAdConfig(false, adConfigResponse)
            }
            // Ask the server again only once five minutes have passed since the last fetch.
            if (abs(System.currentTimeMillis() - AppGlobals.getSharedPreferences().getLong("key_last_get_ad_config_ts", 0L)) >= 300000L) {
                // With no stored timestamp the default 0 makes the difference the whole current
                // epoch time, so the first run always fetches; abs also lets a clock moved back by
                // five minutes or more trigger a fetch.
                getAdConfigFromServer()
            }
        }
    }

    /**
     * Ties the fetched config to a device: the provider supplies the udid sent with the request
     * and the activation time used to compute each slot's `__switch`.
     */
    private suspend fun getAdConfigFromServer() {
        Log.e("BaseAppViewModel", "getAdConfigFromServer")
        val systemTimeAndUdid = queryActiveTimeAndUdid()
        val activeTimeFromSystem = systemTimeAndUdid.first
        val udid = systemTimeAndUdid.second

        when (val result = dataSources.adConfigDataSource.getAdConfig(udid)) {
            is ApiResult.Success -> {
                val adConfigResponse = parseAdConfig(result.data)
                var activeTime = 0L
                Log.e("BaseAppViewModel", "activeTimeFromSystem:$activeTimeFromSystem")
                // Activation time comes from the provider when it gives a non-zero value (and is
                // then cached), otherwise from the stored value, otherwise from the first config
                // entry below.
                if (activeTimeFromSystem == null || activeTimeFromSystem == 0L) {
                    activeTime = AppGlobals.getSharedPreferences().getLong("key_active_time", 0)
                    Log.e("BaseAppViewModel", "activeTimeFromLocal:$activeTime")
                } else {
                    activeTime = activeTimeFromSystem
                    val editor = AppGlobals.getSharedPreferences().edit()
                    editor.putLong("key_active_time", activeTime)
                    editor.apply()
                }
                adConfigResponse?.data?.forEach {
                    val nowTimeTs = it.nowTime.time
                    // When no activation time is known, the first entry's server time becomes it
                    // and is saved, so that entry's gap is 0.
                    if (activeTime == 0L) {
                        activeTime = nowTimeTs
                        val editor = AppGlobals.getSharedPreferences().edit()
                        editor.putLong("key_active_time", activeTime)
                        editor.apply()
                    }
                    // Example: effectDays 3 needs a gap of 259,200,000 ms; a gap of two days gives
                    // false. With effectDays 0 any non-negative gap switches the slot on.
                    val gap = nowTimeTs - activeTime
                    // A slot is only switched on after its effect days have passed since activation.
                    it.__switch = gap >= it.effectDays * 86400000L
                    Log.e("BaseAppViewModel", "adConfig:${it.adSlot};nowTime:$nowTimeTs;activeTime:$activeTime;gap:$gap;__switch:${it.__switch}")
                }
                // The fetch timestamp is written only after a successful parse, so a response that
                // fails to parse leaves the five-minute gate open.
                if (adConfigResponse != null) {
                    saveAdConfig(true, adConfigResponse)
                    val editor = AppGlobals.getSharedPreferences().edit()
                    editor.putLong("key_last_get_ad_config_ts", System.currentTimeMillis())
                    editor.apply()
                }
            }

            is ApiResult.Error -> {
                // Retries reuse the same counter as every earlier call; once it reaches 2 an error
                // is simply dropped.
                if (adConfigRetryCount < 2) {
                    adConfigRetryCount += 1
                    getAdConfigFromServer()
                }
            }
        }
    }

    fun getAdWhiteList() {
        viewModelScope.launch(Dispatchers.IO) {
            Log.e("BaseAppViewModel", "getAdWhiteListFromLocal")
            val stateJson = AppGlobals.getSharedPreferences().getString("key_ad_white_list", null)
            val adWhiteListResponse = stateJson?.let { parseAdWhiteList(it) }
            if (adWhiteListResponse != null) {
                saveAdWhiteList(false, adWhiteListResponse)
            }
            // Ask the server again only once five minutes have passed since the last fetch.
            if (abs(System.currentTimeMillis() - AppGlobals.getSharedPreferences().getLong("key_last_get_ad_white_list_ts", 0L)) >= 300000L) {
                getAdWhiteListFromServer()
            }
        }
    }

    private suspend fun getAdWhiteListFromServer() {
        Log.e("BaseAppViewModel", "getAdWhiteListFromServer")
        when (val result = dataSources.adConfigDataSource.getAdWhiteList()) {
            is ApiResult.Success -> {
                val adWhiteListResponse = parseAdWhiteList(result.data)
                if (adWhiteListResponse != null) {
                    saveAdWhiteList(true, adWhiteListResponse)
                    val editor = AppGlobals.getSharedPreferences().edit()
                    editor.putLong("key_last_get_ad_white_list_ts", System.currentTimeMillis())
                    editor.apply()
                }
            }

            is ApiResult.Error -> {
                if (adWhiteListRetryCount < 2) {
                    adWhiteListRetryCount += 1
                    getAdWhiteListFromServer()
                }
            }
        }
    }

    /**
     * Not cached: the agreement info is fetched every time, and only a successfully parsed result
     * is posted. A retry launches a new coroutine.
     */
    fun getAgreementInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = dataSources.adConfigDataSource.getAgreementInfo()) {
                is ApiResult.Success -> {
                    val agreementInfoResponse = try {
                        AppGlobals.getMoshi().adapter(AgreementInfoResponse::class.java).fromJson(result.data)
                    } catch (_: Throwable) {
                        null
                    }
                    if (agreementInfoResponse != null) {
                        agreementInfoLiveData.postValue(agreementInfoResponse)
                    }
                }

                is ApiResult.Error -> {
                    if (agreementRetryCount < 2) {
                        agreementRetryCount += 1
                        getAgreementInfo()
                    }
                }
            }
        }
    }

    /**
     * The object saved is the one whose `__switch` values were just set, so the cached JSON is
     * produced from that modified object.
     */
    private fun saveAdConfig(fromNetwork: Boolean, adConfig: AdConfigResponse) {
        this.adConfig = adConfig
        Log.e("BaseAppViewModel", "fromNetwork:$fromNetwork")
        if (fromNetwork) {
            val stateJson = try {
                AppGlobals
                    .getMoshi()
                    .adapter(AdConfigResponse::class.java)
                    .toJson(adConfig)
            } catch (_: Throwable) {
                null
            }
            if (stateJson != null) {
                Log.e("BaseAppViewModel", "fromNetwork:$stateJson")
                val editor = AppGlobals.getSharedPreferences().edit()
                editor.putString("key_ad_config", stateJson)
                editor.apply()
            }
        }
    }

    /**
     * Mirrors saveAdConfig: memory is always updated, and SharedPreferences only for network
     * results that serialize.
     */
    private fun saveAdWhiteList(fromNetwork: Boolean, adWhiteList: AdWhiteListResponse) {
        this.adWhiteList = adWhiteList
        Log.e("BaseAppViewModel", "fromNetwork:$fromNetwork")
        if (fromNetwork) {
            val stateJson = try {
                AppGlobals
                    .getMoshi()
                    .adapter(AdWhiteListResponse::class.java)
                    .toJson(adWhiteList)
            } catch (_: Throwable) {
                null
            }
            if (stateJson != null) {
                Log.e("BaseAppViewModel", "fromNetwork:$stateJson")
                val editor = AppGlobals.getSharedPreferences().edit()
                editor.putString("key_ad_white_list", stateJson)
                editor.apply()
            }
        }
    }

    /**
     * Checks run in a fixed order: bar phone, white-listed udid, slot present, adSwitch, time
     * interval, `__switch`, then click limits. The second value is the slot id only when every
     * check passes. The first value is true only when the interval or a click limit blocks the
     * request.
     */
    fun getSlotAdConfig(slot: String): Pair<Boolean, String?> {
        Log.e("BaseAppViewModel", "getSlotAdConfig:$slot")
        if (Config.isBarPhone) {
            Log.e("BaseAppViewModel", "Config.isBarPhone")
            return Pair(false, null)
        }

        val udid = getUdid()
        Log.e("BaseAppViewModel", "udid:$udid")
        if (udid != null) {
            // An empty udid matches only if the white list contains an empty string.
            val index = adWhiteList?.data?.whiteList?.indexOfFirst { it == udid }
            if (index != null && index >= 0) {
                Log.e("BaseAppViewModel", "isWhiteList")
                return Pair(false, null)
            }
        }

        val adConfig = adConfig?.data?.find { it.adSlot == slot }
        if (adConfig != null) {
            if (adConfig.adSwitch == 0) {
                Log.e("BaseAppViewModel", "getSlotAdConfig:adConfig.adSwitch == 0")
                return Pair(false, null)
            }
            // Example: timeInterval 30 with the last request 10 s ago gives 10,000 < 30,000 ms, so
            // (true, null) is returned. The per-slot timestamp key is read here but not written in
            // this class.
            if (adConfig.timeInterval != 0L) {
                Log.e("BaseAppViewModel", "getSlotAdConfig:adConfig.timeInterval != 0L")
                val ts = System.currentTimeMillis()
                val lastTs = AppGlobals.getSharedPreferences().getLong("key_last_request_ad_ts_$slot", 0)
                val diff = abs(ts - lastTs)
                if (diff < adConfig.timeInterval * 1000) {
                    Log.e("BaseAppViewModel", "getSlotAdConfig:adConfig.timeInterval")
                    return Pair(true, null)
                }
            }
            // Because `__switch` is computed only during a server fetch, slots from a cache whose
            // JSON lacks it depend on how the model defaults it.
            if (!adConfig.__switch) {
                Log.e("BaseAppViewModel", "getSlotAdConfig:!adConfig.__switch")
                return Pair(false, null)
            }
            if (!allowAdRequest(slot, adConfig.adSlotClick)) {
                Log.e("BaseAppViewModel", "allowAdRequest = false")
                return Pair(true, null)
            }
            Log.e("BaseAppViewModel", "getSlotAdConfig:adConfig")
            adConfig.toString()
            return Pair(false, adConfig.adSlotId)
        }
        return Pair(false, null)
    }

    // Ads stop once either the overall click limit or the slot's own click limit is reached.
    private fun allowAdRequest(slot: String, adSlotClick: Int?): Boolean {
        // Defaults: three total clicks when productClick is null, and for the slot its own limit,
        // then the AdConfigUtils table, then 2. Example: productClick null and an "all" count of 3
        // blocks every slot.
        val productClick = adConfig?.productClick
        val allAdClickCount = AdConfigUtils.getAdClickCount("all")
        val maxAllAdClick = productClick ?: 3
        Log.e("AdConfigUtils", "allAdClickCount:$allAdClickCount,$maxAllAdClick")
        if (allAdClickCount >= maxAllAdClick) {
            Log.e("AdConfigUtils", "allAdClickCount exceeded")
            return false
        }
        val adClickCount = AdConfigUtils.getAdClickCount(slot)
        val maxAdClick = adSlotClick ?: AdConfigUtils.adSlotLimits[slot] ?: 2
        Log.e("AdConfigUtils", "adClickCount:$slot:$adClickCount,$maxAdClick")
        if (adClickCount >= maxAdClick) {
            Log.e("AdConfigUtils", "adClickCount:$slot exceeded")
            return false
        }
        return true
    }

    /**
     * Looks first in memory, then in SharedPreferences, then queries the provider on the caller's
     * thread. The empty string left by a query that found nothing is returned as-is, so a failed
     * lookup is not repeated.
     */
    fun getUdid(): String? {
        udid?.let { return it }
        val udid = AppGlobals.getSharedPreferences().getString("key_udid", null)
        if (udid != null) {
            this.udid = udid
            return udid
        }
        return queryActiveTimeAndUdid().second
    }

    /**
     * Reads only the first row of the provider. An activeTime that fails to parse becomes null,
     * and any exception (for example a missing provider or column) leaves whatever values were
     * already read.
     */
    private fun queryActiveTimeAndUdid(): Pair<Long?, String?> {
        val uri = Uri.parse("content://com.talvono.provider.shareProvider/info")
        var activeTimeFromSystem: Long? = null
        var udid: String? = null
        try {
            application.contentResolver.query(
                uri,
                null,
                null,
                null,
                null,
            )?.use {
                if (it.moveToNext()) {
                    val activeTime = it.getString(it.getColumnIndexOrThrow("activeTime"))
                    activeTimeFromSystem = runCatching {
                        // The shared date formatter is locked so that parses from different
                        // threads do not overlap.
                        synchronized(DimensionUtils.dateFormat) {
                            DimensionUtils.dateFormat.parse(activeTime)
                        }
                    }.getOrNull()?.time
                    udid = it.getString(it.getColumnIndexOrThrow("udid"))
                }
            }
        } catch (_: Throwable) {
            // The provider may be missing; keep whatever was read so far.
        }

        // Memory always records that a query happened (empty when no udid), while
        // SharedPreferences is written only for a real value.
        this.udid = udid ?: ""

        udid?.let {
            val editor = AppGlobals.getSharedPreferences().edit()
            editor.putString("key_udid", it)
            editor.apply()
        }

        return Pair(activeTimeFromSystem, udid)
    }

    /**
     * Unwraps the response twice, first the WrapResponse body and then the MarketResponse data. An
     * update counts only if the list has this package with a higher verCode than the installed
     * versionCode. Every outcome posts exactly one event carrying the tag.
     */
    fun checkUpdate(tag: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = dataSources.marketDataSource.checkUpdate()) {
                is ApiResult.Success -> {
                    val getAppsUpdateResponse = try {
                        val wrapResponse = AppGlobals
                            .getMoshi()
                            .adapter(WrapResponse::class.java)
                            .fromJson(result.data)
                        wrapResponse?.body?.let {
                            val type = Types.newParameterizedType(
                                MarketResponse::class.java,
                                GetAppsUpdateResponse::class.java,
                            )
                            AppGlobals
                                .getMoshi()
                                .adapter<MarketResponse<GetAppsUpdateResponse>>(type)
                                .fromJson(it)?.data
                        }
                    } catch (_: Throwable) {
                        null
                    }

                    if (getAppsUpdateResponse != null) {
                        val updateAppInfo = getAppsUpdateResponse.appLst?.find {
                            it.pName == application.packageName &&
                                it.verCode > AppGlobals.getApplicationContext().packageManager
                                    .getPackageInfo(AppGlobals.getApplicationContext().packageName, 0).versionCode
                        }
                        if (updateAppInfo != null) {
                            // The switch to Main is required because postUpdateEvent assigns
                            // LiveData.value directly instead of posting.
                            withContext(Dispatchers.Main) {
                                postUpdateEvent(this@BaseAppViewModel, checkUpdateSuccess = Event(tag))
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                postUpdateEvent(this@BaseAppViewModel, checkUpdateError = Event(tag))
                            }
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            postUpdateEvent(this@BaseAppViewModel, checkUpdateError = Event(tag))
                        }
                    }
                }

                is ApiResult.Error -> {
                    withContext(Dispatchers.Main) {
                        postUpdateEvent(this@BaseAppViewModel, checkUpdateError = Event(tag))
                    }
                }
            }
        }
    }

    companion object {

        /**
         * Counters in the companion object are shared by every instance and never reset here, so
         * each kind of request gets at most two retries in total.
         */
        private var startupRetryCount = 0

        private var adConfigRetryCount = 0

        private var agreementRetryCount = 0

        private var adWhiteListRetryCount = 0

        private fun postUpdateEvent(baseAppViewModel: BaseAppViewModel, checkUpdateSuccess: Event<String?>? = null, checkUpdateError: Event<String?>? = null) {
            baseAppViewModel.updateDialogLiveData.value = CheckUpdateUiModel(checkUpdateSuccess, checkUpdateError)
        }

        /**
         * Returns null when there is no config or no matching key; otherwise true only for the
         * text "true" in any case, and false for anything else, including a null value.
         */
        fun getStartupBooleanValue(key: String?): Boolean? =
            AppGlobals.baseAppViewModel.startupConfig?.keys?.find { it.key == key }?.let { java.lang.Boolean.parseBoolean(it.value) }

        fun getStartupShortcuts() = AppGlobals.baseAppViewModel.startupConfig?.shortcuts.orEmpty()

        /**
         * Currently returns exactly the startup shortcuts, or an empty list when there is no
         * config.
         */
        fun recommendedShortcuts() = getStartupShortcuts()

        /**
         * Gives null both when parsing throws and when the JSON is the literal null, so callers
         * treat damaged cache like no cache.
         */
        private fun parseAdConfig(stateJson: String) = try {
            AppGlobals.getMoshi().adapter(AdConfigResponse::class.java).fromJson(stateJson)
        } catch (_: Throwable) {
            null
        }

        /**
         * Same null-on-failure contract as parseAdConfig, used for both the cached and the fetched
         * white list.
         */
        private fun parseAdWhiteList(stateJson: String) = try {
            AppGlobals.getMoshi().adapter(AdWhiteListResponse::class.java).fromJson(stateJson)
        } catch (_: Throwable) {
            null
        }
    }
}
