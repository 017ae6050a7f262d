/*
 * Moshi adapter for byte arrays; a string that is not valid Base64 reads back as an empty array.
 */
package app.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import okio.ByteString.Companion.decodeBase64
import okio.ByteString.Companion.toByteString

/**
 * Byte arrays travel as Base64 strings.
 */
class ByteArrayAdapter {
    @ToJson
    fun toJson(value: ByteArray): String = value.toByteString().base64()

    @FromJson
    fun fromJson(value: String): ByteArray = value.decodeBase64()?.toByteArray() ?: ByteArray(0)
}
