/*
 * Gives every row a null content type, after indexing conversations, which throws for an
 * out-of-range index.
 */
package com.talvono.ai.feature.history

import com.talvono.ai.core.database.model.ConversationEntity

private class ItemContentTypeFunction(private val conversations: List<ConversationEntity>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        val item = conversations[index]
        return null
    }
}
