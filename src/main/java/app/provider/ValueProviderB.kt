/*
 * Exposes an Int that the getter fetches again from EncryptionHelper on every read.
 */
package app.provider

object ValueProviderB {
    val value: Int
        get() = EncryptionHelper.getHash()
}
