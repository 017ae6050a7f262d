/*
 * Serves as a thread's uncaught-exception handler: it ignores exceptions whose class simple name
 * is CannotDeliverBroadcastException and passes every other exception to the wrapped handler.
 */
package app.support3

class BroadcastCrashHandler(
    private val defaultHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler  {
    /**
     * When defaultHandler is null, other exceptions are dropped as well.
     */
    override fun uncaughtException(thread: Thread, exception: Throwable) {
        // 捕获到 CannotDeliverBroadcastException 时忽略
        if (exception::class.simpleName != "CannotDeliverBroadcastException") {
            // 调用默认处理器处理其他异常
            defaultHandler?.uncaughtException(thread, exception)
        }
    }
}
