package app.paging

/**
 * The load-more adapter's reload callback: the feed page sets it, and the adapter runs it when the
 * last rows are bound.
 */
typealias LoadStateHolder = () -> Unit
