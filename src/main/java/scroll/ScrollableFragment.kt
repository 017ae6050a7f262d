package scroll

/** A fragment whose content can be scrolled back to its top. */
interface ScrollableFragment {
    fun scrollToTop()
}
