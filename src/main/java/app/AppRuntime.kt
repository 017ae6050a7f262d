package app

import com.talvono.browser.oversea.PromptManager

/** Process-wide state of the running app. */
object AppRuntime {
    /** Set when the home screen is to check the default browser on its next resume. */
    @JvmStatic
    var pendingDefaultBrowserCheck = false

    /** The home screen's prompts, made with the application. */
    @JvmStatic
    lateinit var promptManager: PromptManager
}
