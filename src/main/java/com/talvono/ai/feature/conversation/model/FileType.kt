package com.talvono.ai.feature.conversation.model

/**
 * Kind of a file attached to a chat question, as told by its mime type; FILE is a type the chat
 * does not accept.
 */
enum class FileType {
    IMAGE,
    TEXT,
    FILE,
    PDF,
    WORD,
    EXCEL,
    PPT
}
