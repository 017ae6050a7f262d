package com.talvono.browser.oversea.settings.deletebrowsingdata

import android.os.Process
import android.app.Activity
import com.talvono.browser.oversea.components.storage.InputHistoryStorage
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.CoroutineScope
import mozilla.components.browser.state.action.RecentlyClosedAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The menus' exit: deletes the browsing data, then closes the app. */
object DeleteBrowsingDataHelper {
    /**
     * Closes every tab and deletes history, site permissions and downloads in [coroutineScope],
     * then finishes [activity]'s task and ends the process, as the app's other exits do.
     */
    fun delete(activity: Activity, coroutineScope: CoroutineScope) {
        val components = activity.components
        coroutineScope.launch {
            // Deleted tabs are not kept among the recently closed ones, and those kept go with the history.
            components.useCases.tabsUseCases.removeAllTabs(recoverable = false)
            components.core.store.state.closedTabs.forEach { components.core.store.dispatch(RecentlyClosedAction.RemoveClosedTabAction(it)) }
            components.useCases.downloadUseCases.removeAllDownloads()
            withContext(Dispatchers.IO) {
                components.core.historyStorage.deleteEverything()
                // The search dialog's opened addresses and searched words go with the history.
                InputHistoryStorage(activity).inputHistoryDao.clearInputHistory()
                components.core.permissionStorage.removeAll()
                // The process ends next: the emptied tab list is stored now, not by a later auto-save.
                components.core.sessionStorage.save(components.core.store.state)
            }
            activity.finishAndRemoveTask()
            Process.killProcess(Process.myPid())
        }
    }
}
