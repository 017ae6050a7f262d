package com.talvono.ai.feature.conversation.ui.userinput

/**
 * The shortcut options of the input area. UserInputOptionHandler branches on the ordinal:
 * position 3 (PHOTO_QA) opens the image picker and position 5 (DOCUMENT_SUMMARY) the document
 * picker, so those two positions must stay where they are.
 */
enum class OptionType {
    NONE,
    TRANSLATE,
    WRITING,
    PHOTO_QA,
    AI_IMAGE,
    DOCUMENT_SUMMARY,
    TEMPORARY_CHAT_ENABLED,
    WEB_SEARCH,
    IMAGE_GENERATOR,
    FILE_CHOOSER,
    CODE,
}
