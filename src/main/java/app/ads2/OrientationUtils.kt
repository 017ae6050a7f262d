/*
 * Sets the activity's requested orientation. Devices reported as "pad" always follow the sensor,
 * while other devices are locked to portrait only when the window's width class is compact.
 */
package app.ads2

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.util.Size
import androidx.fragment.app.FragmentActivity
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import androidx.window.layout.WindowMetricsCalculator
import app.browser.callbacks2.DeviceInfo

/**
 * 屏幕方向工具类
 */
object OrientationUtils {

    /**
     * 根据设备类型和窗口大小应用方向
     * 平板: 自动方向; 手机: 根据窗口宽度锁定方向
     */
    fun applyOrientation(activity: FragmentActivity) {
        val orientation = if (DeviceInfo.deviceModel != "pad") {
            // 手机上判断窗口宽度
            val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
            val bounds: Rect = metrics.bounds
            // Swapping the sides in landscape makes width the short side, so landscape bounds of
            // 2400 by 1080 px become a Size of 1080 by 2400.
            val windowSize = if (activity.resources.configuration.orientation ==
                Configuration.ORIENTATION_PORTRAIT) {
                Size(bounds.width(), bounds.height())
            } else {
                Size(bounds.height(), bounds.width())
            }
            val displayMetrics = Resources.getSystem().displayMetrics
            // Pixels become dp through the system display density, so 1080 px at density 2.75
            // gives about 393 dp, which is compact.
            val sizeClass = WindowSizeClass.compute(
                windowSize.width / displayMetrics.density,
                windowSize.height / displayMetrics.density
            )
            if (sizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        } else {
            ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }
        // The orientation is worked out afresh on each call, so calling again after a
        // configuration change re-evaluates the lock.
        activity.requestedOrientation = orientation
    }
}
