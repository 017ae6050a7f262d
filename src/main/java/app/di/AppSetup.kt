/*
 * Singleton holding app-wide state (application context, view model, weather info and an
 * update-available flow) plus the startup of third-party services. applicationContext and
 * appViewModel are lateinit, so they must be assigned before getContext or initThirdParty runs, or
 * Kotlin throws UninitializedPropertyAccessException.
 */
package app.di

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.consent.ConsentManager
import app.support.MiscHandler
import app.support3.WallpaperRepository
import com.talvono.browser.oversea.AppViewModel
import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.data.model.WeatherInfo
import com.talvono.browser.oversea.utils.ThirdPartyUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

object AppSetup {
    lateinit var applicationContext: BrowserApplication
    var weatherInfo: WeatherInfo? = null
    lateinit var appViewModel: AppViewModel
    var initialized: Boolean = false
    // Set once the Play in-app update check finds an update (ContentAndUpdateHandler).
    val updateAvailable = kotlinx.coroutines.flow.MutableStateFlow(false)

    /**
     * Always returns true; the result only signals that AppGlobals.initialize has run.
     */
    fun initBaseState(): Boolean {
        AppGlobals.initialize()
        return true
    }

    fun getContext(): Context {
        return applicationContext
    }

    /**
     * Does nothing unless ThirdPartyUtils.checkInfoState() is true. Then, in order: wallpaper
     * thumbnail if a wallpaper is set, globals, Firebase messaging auto-init and analytics
     * collection on, token fetch reported to MiscHandler, the other SDKs, and last a consent
     * refresh.
     */
    fun initThirdParty(fragmentActivity: FragmentActivity?) {
        if (ThirdPartyUtils.checkInfoState()) {
            val viewModel = appViewModel
            val wallpaper = WallpaperRepository.getCurrentWallpaper(viewModel.application)
            if (wallpaper != null) {
                WallpaperRepository.loadThumbnail(viewModel.application, wallpaper, null, null, null)
            }
            AppGlobals.initialize()
            FirebaseMessaging.getInstance().setAutoInitEnabled(true)
            FirebaseAnalytics.getInstance(getContext()).setAnalyticsCollectionEnabled(true)
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(MiscHandler())
            ThirdPartyUtils.initThirdParty(getContext())
            // The consent refresh needs both a non-null activity and a non-null
            // ConsentManager.instance; either one missing skips only this step.
            fragmentActivity?.let { activity ->
                ConsentManager.instance?.let { umpManager ->
                    umpManager.requestConsentInfoUpdate(activity, true)
                }
            }
        }
    }
}
