/*
 * Opens a URL in a browser, pinning the fixed package when it is installed, and opens this app's
 * system details settings page. Both swallow launch failures.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings

fun Context.openInBrowser(url: String) {
    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    // 检查国际版是否安装
    val isInternationalInstalled = try {
        // getPackageInfo throws NameNotFoundException when the package is absent, which serves as
        // the install check.
        packageManager.getPackageInfo("com.talvono.browser.oversea", 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
    if (isInternationalInstalled) {
        // 强制指定国际版
        browserIntent.`package` = "com.talvono.browser.oversea"
    }
    runCatching { startActivity(browserIntent) }
}

fun Context.openAppSettings() {
    runCatching {
        // Builds a URI of the form package:<this app's package> for the details screen.
        startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, with(packageName) {
            Uri.fromParts("package", this, null)
        }))
    }
}
