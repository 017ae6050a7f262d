package com.talvono.browser.oversea.base

/** The application's view models as the screens reach them: the one in [AppGlobals]. */
object AppViewModels {
    @JvmStatic
    fun get(): BaseAppViewModel = AppGlobals.baseAppViewModel

    @JvmStatic
    fun ensureLoaded() = AppGlobals.ensureInitialized()
}
