/*
 * Room database base type that hands out the message and conversation DAOs to callers.
 */
package com.talvono.ai.core.database

import androidx.room.RoomDatabase
import com.talvono.ai.core.database.dao.ConversationDao
import app.chat.data.MessageDao

abstract class AiDatabase : RoomDatabase() {
    abstract fun getMessageDao(): MessageDao
    abstract fun getConversationDao(): ConversationDao
}
