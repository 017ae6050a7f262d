/*
 * Reads the device advertising ID on the injected dispatcher, which keeps the blocking Play
 * services call off the caller's thread, and stores the last readable value.
 */
package com.talvono.ai.core.network.utils

import app.di.AiApplication
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GAIDUtils(
    val context: AiApplication,
    val dispatcher: CoroutineDispatcher
) {

    /**
     * Volatile so a value written on the dispatcher thread is visible to readers on other threads;
     * it is not cleared when tracking becomes limited or a read fails.
     */
    @Volatile
    var cachedGaid: String? = null

    // Returns null when ad tracking is limited or the ID cannot be read.
    suspend fun getGAID(): String? {
        return withContext(dispatcher) {
            try {
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                if (adInfo.isLimitAdTrackingEnabled) {
                    return@withContext null
                } else {
                    cachedGaid = adInfo.id
                    return@withContext adInfo.id
                }
            } catch (e: Exception) {
                return@withContext null
            }
        }
    }
}
