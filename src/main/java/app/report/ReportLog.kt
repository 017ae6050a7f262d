package app.report

import android.util.Log

object ReportLog {

    /**
     * Read once when the object is first used, so changing the log level later has no effect.
     */
    private val enabled = Log.isLoggable("Report", Log.VERBOSE)

    fun log(msg: String) {
        if (enabled) {
            val caller = Thread.currentThread().stackTrace[4]
            Log.v(formatCaller(caller), msg)
        }
    }

    // Simple class name, method name and line number of the given frame
    @PublishedApi
    internal fun formatCaller(caller: StackTraceElement) =
        "Report:%s.%s(Line:%d)".format(caller.className.substring(caller.className.lastIndexOf(".")+1), caller.methodName, caller.lineNumber)

}
