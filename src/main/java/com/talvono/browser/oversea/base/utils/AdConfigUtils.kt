/*
 * Counts ad clicks per placement in a SharedPreferences file whose name carries the current date
 * as yyyyMMdd, so each new day's file starts every count at zero. The file name is fixed the first
 * time the lazy property is read, so one process keeps using that day's file for its whole life.
 */
package com.talvono.browser.oversea.base.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.talvono.browser.oversea.base.AppGlobals as BaseAppInstance
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdConfigUtils {

    private val adConfigSharedPreferences: SharedPreferences by lazy {
        val curTimeMil = System.currentTimeMillis()
        val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        val dateText = dateFormat.format(Date(curTimeMil))
        var dateLong = 0L
        try {
            // If parsing fails, dateLong stays 0 and the file name ends in 0.
            dateLong = dateText.toLong()
        } catch (ignored: Exception) {

        }
        BaseAppInstance.applicationContext
            .getSharedPreferences("browser_ad_config_${dateLong}",Context.MODE_PRIVATE)
    }

    //location -> maxClickLimits
    val adClickLimits = mapOf<String,Int>(
        "browserNewsflow" to 2,
        "browserDownloadPage" to 2,
    )

    fun getAdClickCount(location:String) : Int{
        val key = "pref_key_ad_click_count_$location"
        return adConfigSharedPreferences.getInt(key,0)
    }


    fun incrementAdClickCount(location:String) {
        var count = getAdClickCount(location)
        count++
        val key = "pref_key_ad_click_count_$location"
        // The KTX edit block applies asynchronously, but the in-memory value updates at once, so
        // an immediate getAdClickCount sees the new count.
        adConfigSharedPreferences.edit {
            putInt(key,count)
        }
    }
}
