package com.talvono.browser.oversea.library.history

import historystore.HistoryFragmentStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.RecentlyClosedAction
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.storage.HistoryStorage

/**
 * Does what the history screen asks: loads the visits from [historyStorage] into [store], opens a
 * visit, keeps the selection and deletes the selected visits.
 */
class DefaultHistoryController(
    private val store: HistoryFragmentStore,
    private val historyStorage: HistoryStorage,
    @JvmField val scope: CoroutineScope,
    private val openToBrowser: (String) -> Unit,
    private val navigateToRecentlyClosed: () -> Unit,
    @JvmField val onModeSwitched: () -> Unit,
    private val browserStore: BrowserStore,
) {
    /**
     * Reads every visit, newest first, and hands them to the store.
     */
    fun loadHistory() {
        scope.launch {
            val items = withContext(Dispatchers.IO) {
                historyStorage.getDetailedVisits(0).map { History.Regular(it.url, it.visitTime, it.title) }
            }
            store.dispatch(HistoryFragmentAction.Change(items))
        }
    }

    fun handleOpen(item: History) {
        when (item) {
            is History.Regular -> openToBrowser(item.url)
            is History.Metadata -> openToBrowser(item.url)
            // A group row opens nothing by itself.
            is History.Group -> Unit
        }
    }

    fun handleSelect(item: History) {
        if (store.state.mode === HistoryFragmentState.Mode.Loading) return
        store.dispatch(HistoryFragmentAction.AddItemForRemoval(item))
    }

    fun handleDeselect(item: History) {
        store.dispatch(HistoryFragmentAction.RemoveItemForRemoval(item))
    }

    /**
     * Leaves selection mode; back is consumed only then.
     */
    fun handleBackPressed(): Boolean {
        if (store.state.mode !is HistoryFragmentState.Mode.Selection) return false
        store.dispatch(HistoryFragmentAction.ExitEditMode)
        return true
    }

    /**
     * Deletes [items] from the storage, then reloads the list.
     */
    fun handleDeleteSome(items: Set<History>) {
        store.dispatch(HistoryFragmentAction.SetMode(true))
        scope.launch {
            withContext(Dispatchers.IO) {
                items.forEach { item ->
                    when (item) {
                        is History.Regular -> historyStorage.deleteVisit(item.url, item.visitedAt)
                        is History.Metadata -> historyStorage.deleteVisit(item.url, item.visitedAt)
                        is History.Group -> item.items.forEach { historyStorage.deleteVisit(it.url, it.visitedAt) }
                    }
                }
            }
            loadHistory()
        }
    }

    /**
     * The work of the delete history dialog: deletes the visits of [removeTimeFrame] (all of
     * history and the recently closed tabs when null), then reloads the list.
     */
    fun handleDeleteTimeRangeConfirmed(removeTimeFrame: RemoveTimeFrame?): suspend CoroutineScope.() -> Unit = {
        store.dispatch(HistoryFragmentAction.SetMode(true))
        withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            when (removeTimeFrame) {
                RemoveTimeFrame.LastHour -> historyStorage.deleteVisitsBetween(now - 60 * 60 * 1000L, now)
                RemoveTimeFrame.TodayAndYesterday -> historyStorage.deleteVisitsBetween(HistoryItemTimeGroup.yesterdayRange.first, now)
                null -> historyStorage.deleteEverything()
            }
        }
        // All of history takes the recently closed tabs with it, as deleting browsing data does.
        if (removeTimeFrame == null) browserStore.state.closedTabs.forEach { browserStore.dispatch(RecentlyClosedAction.RemoveClosedTabAction(it)) }
        loadHistory()
    }

    fun handleRecentlyClosedClicked() = navigateToRecentlyClosed()
}
