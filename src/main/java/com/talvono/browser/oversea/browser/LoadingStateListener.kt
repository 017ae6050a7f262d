package com.talvono.browser.oversea.browser

/**
 * Function reference that forwards its flag to [BaseBrowserFragment.updateLoading].
 */
internal class LoadingStateListener(private val fragment: BaseBrowserFragment) : (Boolean) -> Unit {
    /**
     * Passes the flag straight through, with no filtering or state of its own.
     */
    override fun invoke(loading: Boolean) {
        fragment.updateLoading(loading)
    }
}
