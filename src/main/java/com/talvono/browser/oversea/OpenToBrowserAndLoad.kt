package com.talvono.browser.oversea

import app.utils.ContextStringHelper
import app.utils.UrlUtils
import com.talvono.browser.oversea.data.bean.InputHistoryEntity

/**
 * Only saves the URL to input history, marked as URL or not; nothing is loaded here.
 */
suspend fun openToBrowserAndLoad(activity: HomeActivity, url: String) {
    ContextStringHelper.getAppContainer(activity).database.repository.getInputHistoryDao().insertOrUpdateInputHistory(
            InputHistoryEntity(
                isUrl = UrlUtils.isUrl(url),
                content = url,
                createTime = System.currentTimeMillis()
            ))
}
