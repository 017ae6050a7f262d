/*
 * Saves the given url as an input history entry through the database's DAO, marking whether
 * UrlUtils sees it as a URL and stamping it with the current time.
 */
package com.talvono.browser.oversea

import app.url.UrlUtils
import com.talvono.browser.oversea.data.database.BrowserDatabase
import com.talvono.browser.oversea.data.bean.InputHistoryEntity

suspend fun openToBrowserAndLoad(activity: HomeActivity, url: String) {
    BrowserDatabase.getInstance(activity).inputHistoryDao().insertOrUpdateInputHistory(
            InputHistoryEntity(
                isUrl = UrlUtils.isUrl(url),
                content = url,
                ts = System.currentTimeMillis()
            ))
}
