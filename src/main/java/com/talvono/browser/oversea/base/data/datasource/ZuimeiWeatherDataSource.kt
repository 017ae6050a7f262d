/*
 * Fetches weather data on the IO dispatcher and holds the weather page and API URLs, built from
 * initProvider values, in its companion.
 */
package com.talvono.browser.oversea.base.data.datasource

import com.talvono.browser.oversea.base.AppGlobals
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZuimeiWeatherDataSource {

    suspend fun getWeatherInfo(lat: Double?, lng: Double?, city: String?) =
        withContext(Dispatchers.IO) {
            zuimeiWeatherInfoBlock(lat, this@ZuimeiWeatherDataSource, lng, city)
        }

    /**
     * Joins key=value pairs into a query string with & between them: appending lat=1 then lng=2
     * gives lat=1&lng=2; keys and values are appended without encoding.
     */
    internal fun appendParam(sb: StringBuilder, key: String, value: String) {
        if (sb.isEmpty()) {
            sb.append(key + "=" + value)
        } else {
            sb.append("&")
            sb.append(key + "=" + value)
        }
    }

    companion object {
        /**
         * Both URLs are built once, when the class is initialized.
         */
        val pageUrl = "https://h5.zuimeitianqi.com/page/en/today.html?partner=${AppGlobals.initProvider.c()}&sourcePage=P22"
        val apiUrl = "https://pub.zuimeitianqi.com/pubDataServer/getweatherpub?apikey=${AppGlobals.initProvider.e()}"
        @Volatile
        private var instance: ZuimeiWeatherDataSource? = null

        fun getInstance(): ZuimeiWeatherDataSource {
            return instance ?: synchronized(this) {
                instance ?: ZuimeiWeatherDataSource().also { instance = it }
            }
        }
    }

}
