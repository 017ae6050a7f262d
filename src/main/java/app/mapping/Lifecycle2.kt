/*
 * Lifecycle hooks in which every method defaults to doing nothing.
 */
package app.mapping

interface Lifecycle2 {
    fun start() {}

    fun dispose() {}

    suspend fun await() {}

    fun clear() {}
}
