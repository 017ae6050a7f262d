// Stand-in for Mozilla Android Components support-base logging (mozilla.components.support.base.log):
// Log with its priorities and sinks, written through to android.util.Log.
package mozilla.components.support.base.log

object Log {
    enum class Priority(val value: Int) {
        DEBUG(android.util.Log.DEBUG), INFO(android.util.Log.INFO), WARN(android.util.Log.WARN), ERROR(android.util.Log.ERROR)
    }

    interface Sink {
        fun log(priority: Priority = Priority.DEBUG, tag: String? = null, throwable: Throwable? = null, message: String)
    }

    @JvmField var logLevel: Priority = Priority.DEBUG

    /** The level again, under the minified field name the app's Java reads (it only reads it). */
    @JvmField val a: Priority = logLevel
    private val sinks = java.util.concurrent.CopyOnWriteArrayList<Sink>()

    fun addSink(sink: Sink) { sinks.add(sink) }
    fun removeSink(sink: Sink) { sinks.remove(sink) }

    @JvmStatic
    fun log(priority: Priority = Priority.DEBUG, tag: String? = null, throwable: Throwable? = null, message: String) {
        if (priority.value < logLevel.value) return
        val t = tag ?: "App"
        when (priority) {
            Priority.DEBUG -> android.util.Log.d(t, message, throwable)
            Priority.INFO -> android.util.Log.i(t, message, throwable)
            Priority.WARN -> android.util.Log.w(t, message, throwable)
            Priority.ERROR -> android.util.Log.e(t, message, throwable)
        }
        sinks.forEach { it.log(priority, tag, throwable, message) }
    }

    /** [log] under the minified name the app's Java calls. */
    @JvmStatic
    fun a(priority: Priority, tag: String?, throwable: Throwable?, message: String) = log(priority, tag, throwable, message)
}
