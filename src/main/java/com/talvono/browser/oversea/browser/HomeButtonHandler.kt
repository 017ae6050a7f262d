package com.talvono.browser.oversea.browser

/**
 * Decides whether and when a tap on the browser toolbar's home button goes home.
 */
fun interface HomeButtonHandler {
    /** Runs [navigateHome] once going home is allowed. */
    fun handle(navigateHome: () -> Unit)
}
