package app.ads2

import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit

object AdConfigUtils {

    /**
     * Resolved on first use, so the preferences are not fetched when the object loads.
     */
    val prefs: Lazy<SharedPreferences> = lazy { app.providers2.DependencyProvider(2).invoke() as SharedPreferences }

    /**
     * Each listed slot maps to 2; slots not in the map have no entry.
     */
    val adSlotLimits = mapOf(
        "browserNewsflow" to 2,
        "browserNewsflowSmall" to 2,
        "browserDownloadPage" to 2,
        "browserShortcutBottom" to 2,
        "browserClearHistoryInterstitialAd" to 2,
        "browserWallpaperRewardedAd" to 2
    )

    /**
     * Get ad click count for a slot
     */
    fun getAdClickCount(slot: String): Int {
        // Each slot has its own key, and a slot never clicked reads as 0.
        return prefs.value.getInt("pref_key_ad_click_count_" + slot, 0)
    }

    /**
     * Increment ad click count for a slot
     */
    fun incrementAdClickCount(slot: String) {
        val count = getAdClickCount(slot) + 1
        Log.e("AdConfigUtils", "setAdClickCount:$slot:$count")
        prefs.value.edit {
            putInt("pref_key_ad_click_count_" + slot, count)
        }
    }

    /**
     * Record ad click for both specific slot and 'all' counter
     */
    fun recordAdClick(slot: String) {
        incrementAdClickCount(slot)
        // The "all" counter is bumped on every click, so it totals clicks across slots.
        incrementAdClickCount("all")
    }
}
