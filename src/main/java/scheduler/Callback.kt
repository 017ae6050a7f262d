package scheduler

/**
 * Told when a token has stayed pending for the whole timeout.
 */
interface Callback {
    fun onTokenExpired(token: Token)
}
