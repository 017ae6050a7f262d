/*
 * A Runnable whose run does nothing, so running it has no effect.
 */
package app.cleanup

class NoOpCleanup : Runnable {
    override fun run() {
    }
}
