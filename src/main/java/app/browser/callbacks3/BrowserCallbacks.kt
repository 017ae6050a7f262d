package app.browser.callbacks3

/**
 * The page modes switched from the menus and settings for the whole app: desktop pages and
 * text-only pages. The stored preferences keep them across starts.
 */
object BrowserCallbacks {
    @JvmField
    var desktopMode: Boolean = false

    @JvmField
    var textOnly: Boolean = false
}
