package com.talvono.browser.oversea.components

/**
 * Where IntentReceiverActivity sends an intent: the external-app browser, a new tab, the app's
 * own links, or the splash for anything else.
 */
enum class IntentProcessorType {
    EXTERNAL_APP,
    NEW_TAB,
    EXTERNAL_DEEPLINK,
    OTHER,
}
