/*
 * Sets up the application's global singletons, then shows an app-open ad when the app comes back
 * to the foreground. Before the parent's onCreate runs, shared holders receive the view model,
 * prompt manager, analytics, update and consent objects. Activity callbacks record the most
 * recently started activity in a weak reference, skipping starts while an app-open ad is showing.
 * The process lifecycle observer's onStart then reads that reference and shows the ad on it. Image
 * loading goes to an injected lazy loader.
 */
package com.talvono.browser.oversea

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.AppOpenAdUtils
import app.ads.NoOpAppOpenListener
import app.analytics.Analytics
import app.chat.util.ChatCallbacks
import app.consent.ConsentManager
import app.consent.LocationClientHolder
import app.AppRuntime
import app.di.AppSetup
import app.di.AiApplication
import app.ext.DefaultCallbacks
import app.messages.MessageActionsKt
import app.support2.AppUtils
import app.update.AppUpdateManager
import coil3.ImageLoader
import com.talvono.browser.oversea.base.AppGlobals
import java.lang.ref.WeakReference
import javax.inject.Inject
import support.IInitProvider

class BrowserOverseaApplication : AiApplication(),
    Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    @Inject
    lateinit var imageLoader: dagger.Lazy<ImageLoader>

    /**
     * The weak reference lets a stopped or destroyed activity be collected. It starts empty, so
     * onStart does nothing until some activity has started.
     */
    private var currentActivity = WeakReference<Activity>(null)

    override fun newImageLoader(context: Context): ImageLoader {
        // The lazy loader is built only on first use. It needs imageLoader to be injected already,
        // or the lateinit property throws.
        return imageLoader.get()
    }

    override fun onCreate() {
        // All these assignments happen before the parent's onCreate, so they are already in place
        // when it runs.
        AppGlobals.initProvider = IInitProvider { this }
        AppSetup.applicationContext = this
        AppSetup.appViewModel = AppViewModel(this)
        AppRuntime.promptManager = PromptManager(this)
        val appUtils = AppUtils(24)
        val callbacks = DefaultCallbacks()
        Analytics.analytics = appUtils
        Analytics.callbacks = callbacks
        MessageActionsKt.locationClientHolder = LocationClientHolder()
        AppUpdateManager.instance = AppUpdateManager(this)
        ChatCallbacks.instance = DefaultCallbacks()
        ConsentManager.instance = ConsentManager(this)
        super<AiApplication>.onCreate()
        registerActivityLifecycleCallbacks(this)
        // The process observer gets onStart when the app as a whole comes to the foreground. This
        // follows an activity's start, so currentActivity is normally set by then.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        Log.e("AdUtils","onActivityStarted:${activity.componentName}")
        // An activity started while an app-open ad is showing is not recorded, so the earlier
        // activity stays the target.
        if (!AppOpenAdUtils.isShowing){
            Log.e("AdUtils","onActivityStarted:2")
            currentActivity = WeakReference(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onStart(owner: LifecycleOwner) {
        // This is null if no activity has started yet or the recorded one has been collected. In
        // that case no ad is shown.
        val activity = currentActivity.get()
        if (activity != null) {
            Log.e("AdUtils","onStart:${activity.componentName}")
            when(activity){
                is SplashActivity ->{

                }
                else ->{
                    Log.e("AdUtils","onStart:2")
                }
            }
            Log.e("AdUtils","onStart:3")
            Log.e("AdUtils","AppOpenAdManager.showAdIfAvailable")
            // The ad is requested on the recorded activity whatever its type.
            AppOpenAdUtils.showAppOpenAd(activity, NoOpAppOpenListener())
        }
    }

}
