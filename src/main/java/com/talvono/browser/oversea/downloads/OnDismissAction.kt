/*
 * A dismiss callback whose invocation does nothing at all.
 */
package com.talvono.browser.oversea.downloads

internal object OnDismissAction : () -> Unit {
    override fun invoke() {
    }
}
