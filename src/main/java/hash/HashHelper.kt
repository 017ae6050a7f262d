package hash

import java.security.MessageDigest

/** Digest of reported ids. */
object HashHelper {
    /** MD5 of the UTF-8 bytes of [value], as uppercase hex. */
    fun hash(value: String): String =
        MessageDigest.getInstance("MD5").digest(value.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02X".format(it) }
}
