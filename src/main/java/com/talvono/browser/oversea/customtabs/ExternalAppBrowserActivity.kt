package com.talvono.browser.oversea.customtabs

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavOptions
import app.ids.ExternalAppBrowserArgs
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import mozilla.components.feature.customtabs.CustomTabIntentProcessor

/**
 * The browser activity that IntentReceiverActivity starts for links opened by other apps
 * (IntentProcessorType.EXTERNAL_APP). It is a HomeActivity; a browsing-mode change does not
 * recreate it (app/ads/ActionHandler).
 */
open class ExternalAppBrowserActivity : HomeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored after its process ended, the custom tab it showed went with the process: the
        // caller's page opens again in a new one instead of an empty screen.
        val navController = getNavHost().navController
        val shown = navController.currentBackStackEntry?.arguments?.getString(CustomTabIntentProcessor.EXTRA_SESSION_ID)
        if (savedInstanceState != null && navController.currentDestination?.id == R.id.externalAppBrowserFragment &&
            components.core.store.state.customTabs.none { it.id == shown }
        ) {
            navController.popBackStack()
            handleIntent(intent)
        }
    }

    /**
     * A custom tab opens its page in a new custom tab, shown by the external-app browser alone:
     * leaving that screen finishes the activity, back to the calling app. Other intents open as in
     * HomeActivity.
     */
    override fun handleIntent(intent: Intent?): Boolean {
        val holder = components.tabsHolder
        val private = intent?.getBooleanExtra("private_browsing_mode", false) == true
        val processor = (if (private) holder.privateAppProcessor else holder.normalAppProcessor).value
        if (intent == null || !processor.process(intent)) return super.handleIntent(intent)
        val navController = getNavHost().navController
        navController.navigate(
            ExternalAppBrowserArgs(intent.getStringExtra(CustomTabIntentProcessor.EXTRA_SESSION_ID), null),
            NavOptions.Builder().setPopUpTo(navController.graph.startDestinationId, true).build(),
        )
        return true
    }
}
