/*
 * Holds a one-time check against a secure system setting and a one-time start of background config
 * loading. A positive check is stored in shared preferences as check_info_state, so later calls
 * return true without reading Settings. initThirdParty uses an atomic flag so that only its first
 * call launches preloadConfigs.
 */
package com.talvono.browser.oversea.utils

import android.content.Context
import android.provider.Settings
import androidx.core.content.edit
import app.di.AppSetup
import com.talvono.browser.oversea.base.AppGlobals
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ThirdPartyUtils {

    @Volatile
    private var initialized = AtomicBoolean(false)

    fun checkInfoState(): Boolean {
        AppGlobals.initialized
        return if (!AppGlobals.getSharedPreferences().getBoolean("check_info_state", false)) {
            val serviceState = try {
                Settings.Secure.getInt(AppSetup.applicationContext.contentResolver, "ddu_service_browser_en", 0)
            } catch (e: Exception) {
                // If the setting cannot be read, the method returns false and saves nothing, so
                // the next call tries again.
                return false
            }
            // This gives true only when the setting reads 1 and the package holds
            // WRITE_SECURE_SETTINGS (0 is PERMISSION_GRANTED). The setting is then written back to
            // 0 and the flag is saved even if that write throws.
            if (serviceState == 1
                && AppSetup.applicationContext.packageManager.checkPermission(
                    "android.permission.WRITE_SECURE_SETTINGS", AppSetup.applicationContext.packageName
                ) == 0
            ) {
                try {
                    Settings.Secure.putInt(AppSetup.applicationContext.contentResolver, "ddu_service_browser_en", 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                AppGlobals.getSharedPreferences().edit {
                    putBoolean("check_info_state", true)
                }
                true
            } else {
                false
            }
        } else {
            true
        }
    }

    /**
     * Statistics run only under the accepted agreement, the same gate that AppSetup.initThirdParty
     * uses before it switches analytics collection on.
     */
    fun isStatisticsEnabled(): Boolean = checkInfoState()

    fun initThirdParty(context: Context) {
        if (initialized.getAndSet(true)) {
            return
        }
        CoroutineScope(Dispatchers.Default).launch {
            AppGlobals.preloadConfigs()
        }
    }
}
