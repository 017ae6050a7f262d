/*
 * Exposes a volatile shared instance slot and the UTF-8 bytes of a fixed string as static fields.
 */
package secrets

class Secrets {

    companion object {
        @Volatile
        @JvmField
        var instance: Secrets? = null

        @JvmField
        val bytes = "YOUR_SECRET_KEY".toByteArray()
    }

}
