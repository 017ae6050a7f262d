package app.converters

import com.talvono.ai.core.database.model.UserMessage
import message.codec.UserMessageJson

/** Room type converter of the message table's userMessage column (JSON text). */
class UserMessageConverter {
    fun toMessage(json: String): UserMessage? = UserMessageJson.fromJson(json)

    companion object {
        @JvmStatic
        fun fromUserMessage(message: UserMessage): String? = UserMessageJson.toJson(message)
    }
}
