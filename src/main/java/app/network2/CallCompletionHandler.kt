/*
 * Adapts an OkHttp asynchronous call to a suspending coroutine. The OkHttp callbacks resume the
 * continuation, and invoke acts as the cancellation handler that cancels the call.
 */
package app.network2

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume

internal class CallCompletionHandler(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, kotlin.jvm.functions.Function1<Throwable?, Unit> {

    /**
     * Any error raised while cancelling is swallowed, so cancellation handling cannot throw.
     */
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (e: Throwable) {
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // The failure of a call that was already canceled is not passed on.
        if (!call.isCanceled()) {
            continuation.resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }
}
