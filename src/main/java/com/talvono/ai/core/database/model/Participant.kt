package com.talvono.ai.core.database.model

/**
 * Who wrote a message. The id is the value stored in the participant column; the Java callers
 * read it as id, the Kotlin callers as value.
 */
enum class Participant(@JvmField val id: Int) {
    USER(0),
    MODEL(1),
    ERROR(2),
    FREE_MESSAGE_LIMIT(3);

    val value: Int
        get() = id
}
