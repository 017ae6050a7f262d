package app.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

/**
 * Reads a boolean that the server may also send as a number (non-zero is true) or a string.
 */
class BooleanAdapter {
    @ToJson
    fun toJson(value: Boolean): Boolean = value

    @FromJson
    fun fromJson(reader: JsonReader): Boolean = when (reader.peek()) {
        JsonReader.Token.NUMBER -> reader.nextInt() != 0
        JsonReader.Token.STRING -> reader.nextString().let { it == "1" || it.toBoolean() }
        else -> reader.nextBoolean()
    }
}
