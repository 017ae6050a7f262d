/*
 * Callback pair reporting completion, or failure with an optional message.
 */
package app.listener3

interface StatusListener {
    fun onComplete()
    fun onError(errMes: String?)
}
