package app.browser.callbacks3

/** Called with a tapped link's url and text. */
fun interface LinkHandler {
    fun invoke(linkUrl: String?, linkText: String?)
}
