package processors

import mozilla.components.feature.customtabs.CustomTabIntentProcessor
import mozilla.components.feature.intent.processing.IntentProcessor

/**
 * Puts the custom-tab processors first: a custom tab is also a VIEW intent, which the tab
 * processors would take. The others keep their order.
 */
class IntentProcessorComparator : Comparator<IntentProcessor> {
    override fun compare(a: IntentProcessor, b: IntentProcessor): Int = rank(a) - rank(b)

    private fun rank(processor: IntentProcessor) = if (processor is CustomTabIntentProcessor) 0 else 1
}
