/*
 * Converts UserMessage to and from JSON with Moshi, creating a fresh adapter each call; exceptions
 * become null.
 */
package message.codec

import com.talvono.ai.core.database.model.UserMessage
import com.squareup.moshi.Moshi

object UserMessageJson {
    fun toJson(message: UserMessage?): String? {
        return runCatching {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(UserMessage::class.java)
            adapter.toJson(message)
        }.getOrNull()
    }
    
    fun fromJson(json: String?): UserMessage? {
        return runCatching {
            val moshi = Moshi.Builder().build()
            val adapter = moshi.adapter(UserMessage::class.java)
            // Invalid JSON gives null rather than an exception, so callers must handle a null
            // result.
            adapter.fromJson(json)
        }.getOrElse { null }
    }
}
