package com.talvono.ai.core.database.model

/**
 * Where a model answer stands: still streaming, fully received, or completed by the server. The
 * value is what the messageStatus column stores.
 */
enum class MessageStatus(val value: Int) {
    RECEIVING(0),
    RECEIVED(1),
    COMPLETED(2)
}
