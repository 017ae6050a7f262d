package com.talvono.browser.oversea.home

import com.talvono.browser.oversea.appwidget.BrowserAppWidget
import android.content.ComponentName
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.view.isVisible
import app.ads2.ToastHolder
import app.analytics.Analytics
import app.browser.callbacks.PromotionFadeListener
import app.browser.callbacks2.DeviceInfo
import app.dialogs.ConfirmDialog
import app.home.ui.HomeScreenUiModel
import app.support3.AppWidgetManagerHolder
import app.support3.PackageChecker
import coil3.load
import coil3.request.allowHardware
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.PermissionStatus
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.ext.ContextStringHelper
import com.talvono.browser.oversea.utils.PermissionUtil
import com.talvono.browser.oversea.view.HomeWeatherView
import kotlin.jvm.internal.Ref

/*
 * More of the home screen's handlers, each the body of one case of a merged lambda class (named at
 * each function) whose other cases belong to screens or libraries that cannot build yet; the home
 * screen calls the case body itself, as in HomeFragmentActions.kt.
 */

/** app.prompts.ActionLambda case 6: the header collapsed or expanded; the home button turns into "back to top". */
internal fun scrollPositionHandler(fragment: HomeFragment, scrollState: Ref.ObjectRef<Any?>): (Boolean) -> Unit = { value ->
    // The UI changes only when added and the value differs from the last one seen, which is
    // stored either way.
    if (fragment.isAdded && value != scrollState.element) {
        val binding = fragment.binding!!
        binding.contentFrame.visibility = if (value && !DeviceInfo.isKeyPhoneFamily) View.VISIBLE else View.GONE
        binding.bottomBar.binding.homeButton.setImageResource(
            if (value) R.drawable.uistb_left_btn_android2 else R.drawable.uistb_home_btn_android2,
        )
        if (value) {
            Analytics.analytics.setSessionName("home_scroll_to_top")
        }
    }
    scrollState.element = value
}

/** app.browser.ui.DispatchingLambda case 8: new weather stops the refresh spinner, fills the weather card and is pushed to the widget. */
internal fun weatherStateObserver(fragment: HomeFragment): (HomeScreenUiModel) -> Unit = { uiModel ->
    val weatherInfo = uiModel.weatherInfo
    // The error check runs apart from the data, so a model with both ends on the placeholder.
    if (weatherInfo != null) {
        fragment.binding!!.weatherView.stopRefresh()
        val weatherBinding = fragment.binding!!.weatherView.binding
        weatherBinding.shimmerView.isVisible = false
        val temperatureView = weatherBinding.temperatureText
        temperatureView.text = weatherInfo.temperature.toString().plus("°")
        weatherBinding.weatherIcon.setImageResource(HomeWeatherView.iconForWeatherCode(weatherInfo.weatherType))
        val addressView = weatherBinding.addressText
        addressView.text = weatherInfo.cityName
        temperatureView.isVisible = true
        addressView.isVisible = true
        weatherBinding.locationPlaceholder.isVisible = false
        val context = AppWidgetManagerHolder.getInstance(fragment.requireActivity().application).context
        if (!PackageChecker.shouldSkipBroadcast(context)) {
            // Only the widget receiver of this package gets it.
            val intent = Intent("ACTION_WEATHER_UPDATE")
            intent.component = ComponentName(context, BrowserAppWidget::class.java)
            intent.putExtra("EXTRA_WEATHER_INFO", weatherInfo)
            context.sendBroadcast(intent)
        }
    }
    if (uiModel.weatherError == true) {
        fragment.binding!!.weatherView.showPlaceholder()
    }
}

/** app.browser.callbacks.TaskRunnable case 5: the header is laid out again once the shortcut grid has another line count. */
internal fun shortcutLinesRunnable(fragment: HomeFragment) = Runnable {
    if (fragment.isAdded && fragment.homeViewModel.isTop) {
        val binding = fragment.binding!!
        if (fragment.homeViewModel.currentLines != binding.shortcutView.currentLines) {
            binding.parentView.refresh()
        }
    }
}

/**
 * app.chat.data.MultiActionCallback case 8: a promotion shows as a floating image that opens its
 * link (data.serial.ViewActionFunction1 case 9 through app.browser.callbacks.ParamClickListener
 * case 0); none hides it.
 */
internal fun promotionObserver(fragment: HomeFragment): (StartupConfigResponse.Promotion?) -> Unit = { promotion ->
    val homeBinding = fragment.binding!!
    if (promotion != null) {
        val floatPromotionView = homeBinding.promotionView
        floatPromotionView.visibility = View.VISIBLE
        val promotionBinding = floatPromotionView.binding
        promotionBinding.image.load(promotion.imageUrl) { allowHardware(false) }
        promotionBinding.image.setOnClickListener {
            val activity = fragment.activity
            if (activity is HomeActivity) {
                Analytics.analytics.setSessionName("float_promotion")
                activity.openUrl(promotion.schema, null)
            }
        }
        floatPromotionView.suppressed = true
        // Scales from nothing to full size around the centre over one second.
        val scaleAnimation: Animation = ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f)
        scaleAnimation.duration = 1000L
        scaleAnimation.setAnimationListener(PromotionFadeListener(floatPromotionView))
        floatPromotionView.startAnimation(scaleAnimation)
    } else {
        homeBinding.promotionView.visibility = View.GONE
    }
}

/**
 * app.home.ui.MultiStateHandler case 0: the answer to the location request. Granted and location
 * on: [onGranted] (app.eldania.ProviderFunction case 15) fetches the weather; location
 * off: a dialog offers the location settings (app.chat.data.MultiActionCallback case 3 with
 * app.browser.callbacks.HomeLocationCallback); denied: a toast, and for "don't ask again" the app's
 * permission settings.
 */
internal fun locationPermissionResult(
    fragment: HomeFragment,
    onGranted: () -> Unit,
    activity: HomeActivity,
): (PermissionStatus) -> Unit = { status ->
    if (fragment.isAdded) {
        when (status) {
            PermissionStatus.ALLOW -> {
                val context = fragment.requireContext()
                val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)
                val usable = locationManager != null && LocationManagerCompat.isLocationEnabled(locationManager) &&
                    PermissionUtil.filterDeniedPermissions(context, PermissionUtil.locationPermissions.value).isEmpty()
                if (usable) {
                    onGranted()
                } else {
                    ConfirmDialog(fragment.requireContext()).showIfAlive {
                        setHeadingText(2131952885)
                        setMessageText(2131952883)
                        setConfirmText(2131953143)
                        onConfirm = { openLocationSettings(activity) }
                    }
                }
            }
            PermissionStatus.REJECT -> showLocationToast()
            PermissionStatus.REJECT_AND_DO_NOT_ASK_AGAIN -> {
                showLocationToast()
                openPermissionSettings(activity)
            }
        }
    }
}

/** The previous toast is cancelled, so repeated answers replace each other. */
private fun showLocationToast() {
    ToastHolder.toast?.cancel()
    val toast = Toast.makeText(AppGlobals.getApplicationContext(), null, Toast.LENGTH_SHORT)
    ToastHolder.toast = toast
    toast.setText(2131952886)
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}

/** app.browser.callbacks.HomeLocationCallback's confirm: the system's location switch. */
private fun openLocationSettings(activity: HomeActivity) {
    try {
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** app.settings.PermissionSettings.open: the app's own page in the system settings. */
internal fun openPermissionSettings(activity: android.app.Activity) {
    try {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.fromParts("package", activity.packageName, null)),
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/** app.ads.ActionHandler case 8: the answer to the notification request. */
internal fun notificationPermissionResult(fragment: HomeFragment): (PermissionStatus) -> Unit = { status ->
    // A result after the fragment detached is ignored.
    if (fragment.isAdded) {
        when (status) {
            PermissionStatus.ALLOW -> {
                val activity = fragment.activity
                if (activity is HomeActivity) {
                    activity.onPermissionGranted()
                    activity.refreshPermissionViews()
                }
            }
            PermissionStatus.REJECT, PermissionStatus.REJECT_AND_DO_NOT_ASK_AGAIN ->
                ContextStringHelper.onPermissionDenied(fragment.requireContext())
        }
    }
}

