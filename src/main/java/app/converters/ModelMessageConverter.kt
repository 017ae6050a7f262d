package app.converters

import com.talvono.ai.core.database.model.ModelMessage
import message.codec.ModelMessageJson

/** Room type converter of the message table's modelMessage column (JSON text). */
class ModelMessageConverter {
    fun toModelMessage(json: String): ModelMessage? = ModelMessageJson.fromJson(json)

    companion object {
        @JvmStatic
        fun fromModelMessage(message: ModelMessage): String? = ModelMessageJson.toJson(message)
    }
}
