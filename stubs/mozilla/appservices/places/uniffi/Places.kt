// Stand-in for application-services places uniffi types (mozilla.appservices.places.uniffi):
// ConnectionType and PlacesApiException.
package mozilla.appservices.places.uniffi

enum class ConnectionType { READ_ONLY, READ_WRITE, SYNC }

sealed class PlacesApiException(message: String) : Exception(message) {
    class UnexpectedPlacesException(val reason: String) : PlacesApiException(reason)
    class UrlParseFailed(val reason: String) : PlacesApiException(reason)
    class InvalidParent(val reason: String) : PlacesApiException(reason)
    class UnknownBookmarkItem(val reason: String) : PlacesApiException(reason)
    class CannotUpdateRoot(val reason: String) : PlacesApiException(reason)
    class InvalidBookmarkUpdate(val reason: String) : PlacesApiException(reason)

    companion object {
        /** Lifts a failed places call's error buffer (its message) into an exception. */
        @JvmField val a = object : UniffiRustCallStatusErrorHandler<PlacesApiException> {
            override fun lift(errorBuf: K_2): PlacesApiException = UnexpectedPlacesException(errorBuf.asString())
        }
    }
}
