// Stand-in for Mozilla Android Components feature-customtabs' CustomTabIntentProcessor
// (mozilla.components.feature.customtabs): a VIEW intent that another app built as a custom tab
// (androidx.browser's session extra) opens its page in a new custom tab, whose id is put on the intent.
package mozilla.components.feature.customtabs

import android.content.Intent
import androidx.browser.customtabs.CustomTabsIntent
import mozilla.components.feature.intent.processing.IntentProcessor
import mozilla.components.feature.tabs.CustomTabsUseCases

class CustomTabIntentProcessor(
    private val addCustomTabUseCase: CustomTabsUseCases.AddCustomTabUseCase,
    private val isPrivate: Boolean,
) : IntentProcessor {

    override fun matches(intent: Intent): Boolean =
        intent.action == Intent.ACTION_VIEW && !intent.dataString.isNullOrEmpty() && intent.hasExtra(CustomTabsIntent.EXTRA_SESSION)

    override fun process(intent: Intent): Boolean {
        if (!matches(intent)) return false
        intent.putExtra(EXTRA_SESSION_ID, addCustomTabUseCase(intent.dataString!!, isPrivate))
        return true
    }

    companion object {
        /** The extra that names the custom tab opened for the intent. */
        const val EXTRA_SESSION_ID = "activeSessionId"
    }
}
