/*
 * Takes an incoming external intent, cleans it and forwards a copy to one of the browser's
 * activities, then closes itself. The copy is first unparcelled so that broken extras are dropped.
 * Caller task flags are then cleared, and the browsing mode and the referring app's package and
 * category are added as extras. Processors from components.tabsHolder, chosen by browsing mode,
 * decide the target activity and the "open_to_browser" extra. These processors are sorted and the
 * first one that matches is used.
 */
package com.talvono.browser.oversea

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.components.IntentProcessorType
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserActivity
import ext.browsingModeManager
import com.talvono.browser.oversea.ext.components
import processors.IntentProcessorComparator

/**
 * A transparent activity that receives external intents and forwards it to the browser activities.
 */
class IntentReceiverActivity : Activity() {
    @Suppress("NestedBlockDepth")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The super call runs with disk reads allowed on the main thread, and resetAfter restores
        // the previous policy afterwards.
        components.strictMode.resetAfter(StrictMode.allowThreadDiskReads()) {
            super.onCreate(savedInstanceState)
        }
        // Edits go to a copy, so the activity's own intent stays unchanged. A null launch intent
        // becomes an empty Intent.
        val intent: Intent = if (this.intent != null) Intent(this.intent) else Intent()
        // Reading an extra unparcels the extras; if they are broken they are dropped here.
        val safeIntent = try {
            // The result is ignored; the read only forces the extras to be unparcelled.
            intent.getBooleanExtra("TriggerUnparcel", false)
            intent
        } catch (e: BadParcelableException) {
            intent.replaceExtras(null as Bundle?)
        } catch (e: RuntimeException) {
            // Only a RuntimeException caused by ClassNotFoundException drops the extras. Any other
            // cause is rethrown and onCreate fails.
            when (e.cause) {
                is ClassNotFoundException -> {
                    intent.replaceExtras(null as Bundle?)
                }

                else -> throw e
            }
        }

        // replaceExtras returns the same Intent, so safeIntent and intent are one object and these
        // cleared flags apply to the intent that is started.
        safeIntent.flags = safeIntent.flags and Intent.FLAG_ACTIVITY_NEW_TASK.inv()
        safeIntent.flags = safeIntent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK.inv()
        safeIntent.flags = safeIntent.flags and Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS.inv()
        // Add a flag to indicate whether the intent processing will open a tab in Private or Normal mode
        val privateMode = browsingModeManager.mode == BrowsingMode.Private
        intent.putExtra("private_browsing_mode", privateMode)

        // Adding extra information about the external app requesting to open or share this URL.
        referrer?.let { referrerUri ->
            intent.putExtra("activity_referrer_package", referrerUri.host)
            // The referrer host is used as a package name. If no such package is installed, only
            // the category extra is left out.
            referrerUri.host?.let { host ->
                try {
                    val applicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getApplicationInfo(host, PackageManager.ApplicationInfoFlags.of(0L))
                    } else {
                        packageManager.getApplicationInfo(host, 0)
                    }
                    intent.putExtra("activity_referrer_category", applicationInfo.category)
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
        }

        // Each mode has its own three processor instances, so the mode read above decides which
        // tab state handles the intent.
        val appLinkProcessors = if (privateMode) {
            listOf(
                components.tabsHolder.privateAppProcessor.value,
                components.tabsHolder.privateTabProcessor.value,
                components.tabsHolder.privateIntentProcessor.value,
            )
        } else {
            listOf(
                components.tabsHolder.normalAppProcessor.value,
                components.tabsHolder.normalTabProcessor.value,
                components.tabsHolder.normalIntentProcessor.value,
            )
        }
        val externalDeeplinkProcessor = listOf(components.tabsHolder.externalDeeplinkProcessor.value)
        // The list is ordered by IntentProcessorComparator and the first processor whose matches
        // accepts the intent is taken. If none matches, the result is null, which maps to OTHER
        // below.
        val processor = (appLinkProcessors + externalDeeplinkProcessor)
            .sortedWith(IntentProcessorComparator())
            .firstOrNull { it.matches(intent) }

        val tabsHolder = components.tabsHolder
        val intentProcessorType: IntentProcessorType = when (processor) {
            tabsHolder.normalAppProcessor.value, tabsHolder.privateAppProcessor.value -> IntentProcessorType.EXTERNAL_APP
            tabsHolder.normalTabProcessor.value,
            tabsHolder.privateTabProcessor.value,
            tabsHolder.normalIntentProcessor.value,
            tabsHolder.privateIntentProcessor.value,
            -> IntentProcessorType.NEW_TAB

            tabsHolder.externalDeeplinkProcessor.value -> IntentProcessorType.EXTERNAL_DEEPLINK
            else -> IntentProcessorType.OTHER
        }
        // Only EXTERNAL_APP goes to ExternalAppBrowserActivity; every other type goes to
        // SplashActivity.
        intent.setClassName(
            applicationContext,
            when (intentProcessorType) {
                IntentProcessorType.EXTERNAL_APP -> ExternalAppBrowserActivity::class.java.name

                IntentProcessorType.NEW_TAB,
                IntentProcessorType.EXTERNAL_DEEPLINK,
                IntentProcessorType.OTHER,
                -> SplashActivity::class.java.name
            },
        )
        // A value the caller already set is kept as is.
        if (!intent.hasExtra("open_to_browser")) {
            val openToBrowser = when (intentProcessorType) {
                IntentProcessorType.EXTERNAL_APP -> true

                // If FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set, the AND is non-zero and the
                // result is false.
                IntentProcessorType.NEW_TAB -> {
                    // If the intent was launched from history, don't show the browser.
                    (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
                }

                IntentProcessorType.EXTERNAL_DEEPLINK -> false

                IntentProcessorType.OTHER -> false
            }
            intent.putExtra("open_to_browser", openToBrowser)
        }

        components.strictMode.resetAfter(StrictMode.allowThreadDiskReads()) {
            startActivity(intent)
        }

        // Finishing right away means this transparent activity never stays on screen.
        finish()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
