package holders

import android.content.Context
import android.content.Intent
import app.providers.ProviderSwitch
import mozilla.components.feature.customtabs.CustomTabIntentProcessor
import mozilla.components.feature.intent.processing.IntentProcessor
import mozilla.components.feature.intent.processing.TabIntentProcessor
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.feature.tabs.CustomTabsUseCases
import mozilla.components.feature.tabs.TabsUseCases

/**
 * What tab creation and intent handling are built from: the context, tab and search use cases.
 * Its processors tell IntentReceiverActivity where an intent from another app goes.
 */
class TabsHolder(
    @JvmField val context: Context,
    @JvmField val tabsUseCases: TabsUseCases,
    @JvmField val search: SearchUseCases,
    customTabsUseCases: CustomTabsUseCases,
) {
    /** Custom tabs that other apps open (the external-app browser). */
    val normalAppProcessor = lazy { CustomTabIntentProcessor(customTabsUseCases.add, false) }
    val privateAppProcessor = lazy { CustomTabIntentProcessor(customTabsUseCases.add, true) }

    /** Links, shared text and searches, opened in a new tab. */
    val normalTabProcessor = lazy { ProviderSwitch(this, 12).invoke() as TabIntentProcessor }
    val privateTabProcessor = lazy { TabIntentProcessor(tabsUseCases, search.newPrivateTabSearch, true) }

    /** Nothing in the code tells these from the tab processors: the same ones, opening a new tab. */
    val normalIntentProcessor get() = normalTabProcessor
    val privateIntentProcessor get() = privateTabProcessor

    /** The app's own "ddu-browser://" links, which HomeActivity opens itself. */
    val externalDeeplinkProcessor = lazy {
        object : IntentProcessor {
            override fun matches(intent: Intent) = intent.data?.scheme == "ddu-browser"
            override fun process(intent: Intent) = false
        }
    }
}
