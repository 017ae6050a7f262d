/*
 * Wraps the activity's processIntent as a function value, forwarding each intent source and
 * returning its result unchanged.
 */
package com.talvono.browser.oversea

import app.intent.IntentSource

class ExternalSourceIntentProcessor (
    private val activity: HomeActivity
) : (IntentSource) -> Any? {
    override fun invoke(source: IntentSource): Any? {
        return activity.processIntent(source)
    }
}
