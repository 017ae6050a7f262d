package app

import com.talvono.browser.oversea.PromptManager
import com.talvono.browser.oversea.base.AppGlobals

/** Process-wide state of the running app. */
object AppRuntime {
    /** Set when the home screen is to check the default browser on its next resume. */
    @JvmStatic
    var pendingDefaultBrowserCheck = false

    @JvmStatic
    val promptManager by lazy { PromptManager(AppGlobals.applicationContext) }
}
