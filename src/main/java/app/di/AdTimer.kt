/*
 * Waits eight seconds, logging each one-second tick, then shows the app-open ad for the splash
 * activity; SplashAdCallback opens the home screen once the ad flow finishes.
 */
package app.di

import android.os.CountDownTimer
import android.util.Log
import app.ads.AppOpenAdUtils
import com.talvono.browser.oversea.SplashActivity

class AdTimer(val act: SplashActivity) : CountDownTimer(8000L, 1000L) {
    override fun onFinish() {
        Log.e("AdUtils", "onFinish")
        Log.e("AdUtils", "SplashActivity.showAdIfAvailable")
        AppOpenAdUtils.showAppOpenAd(act, SplashAdCallback(act))
    }

    override fun onTick(millisUntilFinished: Long) {
        Log.e("AdUtils", "onTick:$millisUntilFinished")
    }
}
