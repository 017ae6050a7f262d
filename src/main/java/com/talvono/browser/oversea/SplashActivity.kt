/*
 * Provides the launch screen, which either goes straight to HomeActivity or first runs an app-open
 * ad. onCreate skips the ad when HomeActivity is already the root of a running task. The ad path
 * also needs the check-info state, a consent manager, an appOpen slot id, consent to request ads,
 * no monkey run and an initialised ads SDK. Whichever gate fails falls back to startHomeActivity.
 * An AdTimer is started on the ad path and cancelled in onDestroy, where the activity also leaves
 * the tracker it joined in onCreate.
 */
package com.talvono.browser.oversea

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.ads.AppOpenAdUtils
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.utils.ThirdPartyUtils
import compat.BaseActivity
import app.ui.binding.ProgressBinding
import com.talvono.browser.oversea.ext.ContextStringHelper
import app.di.AdTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.ads2.OrientationUtils
import app.consent.ConsentManager
import app.support.MiscHandler

@SuppressLint("CustomSplashScreen")
class SplashActivity : BaseActivity() {

    companion object {
        /**
         * Shared across the process and cleared just before the first app-open ad load is started.
         */
        var isFirstLaunch = true
    }

    private lateinit var binding: ProgressBinding

    private var timer: AdTimer? = null

    /**
     * Retargets this activity's own launch intent, so its extras and data reach HomeActivity. It
     * hides the progress views, waits 16 ms, then finishes so Back does not return to the splash.
     */
    fun startHomeActivity() {
        Log.e("AdUtils", "startHomeActivity")
        binding.progressIndicator.visibility = View.GONE
        binding.textView.visibility = View.GONE
        lifecycleScope.launch {
            delay(16)
            intent.setClassName(this@SplashActivity, HomeActivity::class.java.name)
            startActivity(intent)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        splashScreen.setKeepOnScreenCondition(MiscHandler())
        // Applied before super.onCreate so the orientation is set before the window is built.
        OrientationUtils.applyOrientation(this)
        super.onCreate(savedInstanceState)
        binding = ProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        // 根据系统栏调整底部间距
        ViewCompat.setOnApplyWindowInsetsListener(binding.textView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Bottom padding follows the system bar inset so the text stays clear of the
            // navigation bar under edge-to-edge.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBars.bottom)
            insets
        }

        val activityManager = ContextStringHelper.components(this)
        activityManager.activityTracker().register(this)

        // This local intent shadows the activity's intent only inside onCreate and is used just to
        // resolve HomeActivity's component.
        val intent = Intent(this, HomeActivity::class.java)
        val resolveInfo = intent.resolveActivity(packageManager)  // 获取最匹配的activity
        if (resolveInfo != null) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager  // 获取activity管理类
            // Scans up to 10 tasks; if one is rooted at HomeActivity, the splash hands over at
            // once without any ad.
            val taskList = am.getRunningTasks(10)  // 获取任务列表
            for (task in taskList) {
                if (task.baseActivity == resolveInfo) {
                    Log.e("AdUtils", "isExistHomeActivity")
                    startHomeActivity()
                    return
                }
            }
        }

        val consentManager = ConsentManager.instance
        // Must run before baseAppViewModel is read below.
        AppGlobals.ensureInitialized()
        val isPPasVersion = ThirdPartyUtils.checkInfoState()
        if (isPPasVersion && consentManager != null) {
            // A null slot id means no app-open ad is configured, so the app goes home directly.
            val slotId = AppGlobals.baseAppViewModel.getSlotAdConfig("appOpen").second
            if (slotId != null) {
                Log.e("AdUtils", "slotId != null")
                Log.e("AdUtils", "createTimer")
                // The timer is started before the consent request and the ad load.
                timer = AdTimer(this)
                timer!!.start()
                consentManager.requestConsentInfoUpdate(this, false)
                if (consentManager.consentInformation.canRequestAds()) {
                    Log.e("AdUtils", "loadAd")
                    if (ActivityManager.isUserAMonkey()) {
                        startHomeActivity()
                    } else {
                        if (!AppGlobals.isMobileAdsInitializeCalled.get()) {
                            Log.e("AdUtils", "!isMobileAdsInitializeCalled")
                            startHomeActivity()
                        } else {
                            lifecycleScope.launch(Dispatchers.Main) {
                                // 动态获取配置，并设置超时时间
                                val timeout = AppGlobals.baseAppViewModel.startupConfig
                                    ?.keys?.find { it.key == "app_open_ad_init_timeout" }?.value
                                    ?.toLongOrNull()
                                // A missing, unparsable or non-positive app_open_ad_init_timeout
                                // skips waiting. For "3000" it waits up to 3 s for SDK init, and
                                // on timeout withTimeoutOrNull returns null and the load still
                                // proceeds.
                                timeout?.takeIf { it > 0L }?.let { timeoutMillis ->
                                    withTimeoutOrNull(timeoutMillis) {
                                        AppGlobals.mobileAdsInitJob.join() // 等待广告 SDK 初始化完成
                                    }
                                }

                                isFirstLaunch = false
                                // The callback moves on to HomeActivity once the ad flow ends.
                                AppOpenAdUtils.loadAd(this@SplashActivity, slotId) {
                                    startHomeActivity()
                                }
                            }

                        }
                    }
                } else {
                    Log.e("AdUtils", "!ump.canRequestAds")
                    startHomeActivity()
                }
            } else {
                Log.e("AdUtils", "slotId == null")
                startHomeActivity()
            }
        } else {
            Log.e("AdUtils", "else")
            startHomeActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val activityManager = ContextStringHelper.components(this)
        // Undoes the tracker registration from onCreate and cancels any running ad timer.
        activityManager.activityTracker().activities.remove(this)
        timer?.cancel()
        timer = null
    }

}
