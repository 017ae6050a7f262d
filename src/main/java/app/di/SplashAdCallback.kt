/*
 * Called when the app-open ad flow ends; it logs, then moves the splash activity on to the home
 * screen.
 */
package app.di

import android.util.Log
import app.ads.AppOpenAdUtils
import com.talvono.browser.oversea.SplashActivity

class SplashAdCallback(val act: SplashActivity) : AppOpenAdUtils.OnAdFinishedListener {
    override fun onFinished() {
        Log.e("AdUtils", "onShowAdComplete")
        act.startHomeActivity()
    }
}
