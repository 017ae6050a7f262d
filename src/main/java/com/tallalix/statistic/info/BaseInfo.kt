/*
 * Gathers device, build and identifier values once, at construction, into a private
 * insertion-ordered map. The constructor reads system properties and this package's own version,
 * picks where the identifier comes from using DeviceUtils.useLocalPrefs, and then puts only the
 * non-null values into infoMap in a fixed order. A Throwable anywhere in this is logged, and any
 * entries already put stay in the map.
 */
package com.tallalix.statistic.info

import app.ui.frame.DeviceUtils
import system.SystemProperties
import android.content.Context
import android.os.Build
import android.util.Log
import com.tallalix.statistic.service.SharedPref
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.Objects
import store.SecureStore
import prefs.PrefKeys

class BaseInfo(val context: Context) : Serializable {
    /**
     * LinkedHashMap keeps keys in the order they are put below, from channel through rofcusbr.
     */
    private val infoMap = LinkedHashMap<String, String?>()
    private var channel: String? = null
    private var custom: String? = null
    private var model: String? = Build.MODEL
    private var branch: String? = null
    private var versionName: String? = null

    init {
        // Was "e_2.b()": a minified no-argument call whose class (kotlinx.coroutines.e_2) is in no
        // jar and whose target could not be found; its result was unused.
        try {
            channel = SystemProperties.getChannel()
            custom = SystemProperties.getCustom()
            branch = SystemProperties.getBranch()
            // If the package lookup throws, versionName falls back to "20.1.1" and versionCode to
            // "-1".
            versionName = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
                "20.1.1"
            }
            var versionCode = "-1"
            versionCode = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
            } catch (e: Exception) {
                e.printStackTrace()
                versionCode
            }
            var imei: String? = null
            // In local-prefs mode the id is read from PrefKeys.imeiKey, which StatisticInfo
            // writes, and defaults to "". Otherwise it comes from SecureStore under "udid".
            if (DeviceUtils.useLocalPrefs(context)) {
                val sp_imei by SharedPref<String>(context, PrefKeys.imeiKey, "")
                imei = sp_imei
            } else {
                imei = SecureStore.getString(context, "udid")
            }
            channel?.let {
                infoMap.put("channel", it)
            }
            custom?.let {
                infoMap.put("custorm", it)
            }
            model?.let {
                infoMap.put("model", it)
            }
            versionName?.let {
                infoMap.put("securityVersionName", it)
            }
            // versionCode is put without a null check because every path gives it a string.
            infoMap.put("securityVersionCode", versionCode)
            imei?.let {
                infoMap.put("imei", it)
            }
            branch?.let {
                infoMap.put("rofcusbr", it)
            }
            Objects.toString(infoMap)
        } catch (throwable: Throwable) {
            Log.e("BaseInfo", "onFailure " + throwable.message)
        }
    }
}
