package conversations

import com.talvono.ai.core.database.model.ConversationEntity
import com.talvono.ai.core.database.model.UserMessage
import com.talvono.ai.core.network.model.ChatResponse
import java.util.UUID

/**
 * A conversation of the server's chat list as a stored row. A row already stored keeps its id,
 * messages and creation time and takes the server's update time (as insertOrUpdateConversations
 * does); a new one is titled with the server's display name.
 */
fun ChatResponse.toConversationEntity(existing: ConversationEntity?): ConversationEntity =
    existing?.copy(updateTime = updatedTime.time) ?: ConversationEntity(
        id = UUID.randomUUID().toString(),
        ownerId = userId,
        userMessage = UserMessage(conversationTitle, emptyList(), emptyList()),
        modelMessage = null,
        createTime = createdTime.time,
        updateTime = updatedTime.time,
        conversationId = conversationId,
    )
