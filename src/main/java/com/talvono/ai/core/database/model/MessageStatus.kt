package com.talvono.ai.core.database.model

/**
 * Where a model answer stands: still streaming, fully received, or completed by the server.
 */
enum class MessageStatus {
    RECEIVING,
    RECEIVED,
    COMPLETED
}
