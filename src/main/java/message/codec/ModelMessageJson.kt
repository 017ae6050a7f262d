/*
 * Converts ModelMessage to and from JSON with Moshi, building a new Moshi instance and adapter on
 * every call; any failure yields null.
 */
package message.codec

import com.talvono.ai.core.database.model.ModelMessage
import com.squareup.moshi.Moshi

object ModelMessageJson {
    fun toJson(message: ModelMessage?): String? {
        return runCatching {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(ModelMessage::class.java)
            adapter.toJson(message)
        }.getOrNull()
    }
    
    fun fromJson(json: String?): ModelMessage? {
        return runCatching {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(ModelMessage::class.java)
            // Malformed JSON or an adapter error returns null instead of throwing.
            adapter.fromJson(json)
        }.getOrElse { null }
    }
}
