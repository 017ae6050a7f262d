/*
 * Runs a request, hands the response to block and returns block's result; may throw EOFException.
 */
package app.feature

import java.io.EOFException

internal interface RequestExecutor {

    @Throws(EOFException::class)
    suspend fun <T> execute(request: NetworkRequest, block: suspend (response: NetworkResponse) -> T?): T?
}
