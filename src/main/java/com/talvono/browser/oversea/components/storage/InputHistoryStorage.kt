/*
 * Gives lazy access to the input history DAO of the shared browser database.
 */
package com.talvono.browser.oversea.components.storage

import android.content.Context
import com.talvono.browser.oversea.data.database.BrowserDatabase
import com.talvono.browser.oversea.data.database.InputHistoryDao

class InputHistoryStorage(val context: Context) {
    /**
     * The database is first looked up from the context when this property is first read.
     */
    val inputHistoryDao: InputHistoryDao by lazy {
        BrowserDatabase.getInstance(context).inputHistoryDao()
    }
}
