/*
 * Declares suspending access to stored input history. The only concrete method,
 * insertOrUpdateInputHistory, looks up a row by its content and then either inserts the entity or
 * updates the stored row.
 */
package com.talvono.browser.oversea.data.database

import com.talvono.browser.oversea.data.bean.InputHistoryEntity

abstract class InputHistoryDao {

    abstract suspend fun getInputHistoryByContent(content: String): InputHistoryEntity?

    abstract suspend fun clearInputHistory()

    abstract suspend fun updateInputHistory(inputHistory: InputHistoryEntity)

    abstract suspend fun getRecentInputHistory(inputCount: Int, keywords: Boolean): List<InputHistoryEntity>

    abstract suspend fun getAllInputHistory(): List<InputHistoryEntity>

    abstract suspend fun deleteInputHistory(content: String)

    abstract suspend fun insertInputHistory(inputHistory: InputHistoryEntity)

    /**
     * Content acts as the match key. A null lookup result means the entity is inserted as given;
     * otherwise the caller's id is dropped in favour of the stored one.
     */
    open suspend fun insertOrUpdateInputHistory(inputHistory: InputHistoryEntity) {
        val temp = getInputHistoryByContent(inputHistory.content)
        if (temp == null) {
            return insertInputHistory(inputHistory)
        }
        // Same content already stored: overwrite that row, keeping its id.
        return updateInputHistory(inputHistory.copy(id = temp.id))
    }
}
