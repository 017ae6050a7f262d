package com.talvono.browser.oversea.search.suggestion

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialogs.ConfirmDialog
import app.search.SearchDialogController
import com.talvono.browser.oversea.R
import app.shortcut.ShortcutBean
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.components.storage.InputHistoryStorage
import com.talvono.browser.oversea.components.storage.ShortcutsStorage
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.view.shortcut.ShortcutMode
import com.talvono.browser.oversea.view.shortcut.ShortcutView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mozilla.components.browser.storage.sync.PlacesBookmarksStorage
import mozilla.components.browser.storage.sync.PlacesHistoryStorage

/**
 * The rows under the search dialog's field: the clipboard text, the words searched before and
 * the grid of addresses opened before. A tapped clipboard text, word or address is searched for
 * (or opened, when it is a URL); a long-tapped word is deleted, the clear button deletes them
 * all. In private mode no words or addresses are shown. The dialog adds [observers] to its view's lifecycle and removes them again.
 */
class SuggestionBar(
    val activity: HomeActivity,
    val bookmarksStorage: PlacesBookmarksStorage,
    val historyStorage: PlacesHistoryStorage,
    val interactor: SearchDialogController,
    val lifecycleOwner: LifecycleOwner,
    clipboardView: ClipboardSuggestionView,
    val shortcutView: ShortcutView,
    val shortcutDividerView: View,
    val keywordHistoryView: SearchKeywordHistoryView,
) {
    private val inputHistoryStorage = InputHistoryStorage(activity)
    private var isPrivate = false

    val clipboardSuggestion = ClipboardSuggestion(clipboardView)

    inner class ClipboardSuggestion(val view: ClipboardSuggestionView) {
        init {
            view.onSuggestionClick = { text -> if (!text.isNullOrBlank()) interactor.handleUrlCommitted(text) }
        }

        fun update(text: String) = view.select(text)
    }

    /** Loads the words searched before each time the dialog starts. */
    private val keywordObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            owner.lifecycleScope.launch {
                val words = if (isPrivate) emptyList() else
                    inputHistoryStorage.inputHistoryDao.getRecentInputHistory(KEYWORD_COUNT, false)
                keywordHistoryView.submitKeywords(words)
                if (!isPrivate) shortcutView.showRecentVisits(inputHistoryStorage)
            }
        }
    }

    val observers: List<LifecycleObserver> = listOf(keywordObserver)

    init {
        // The grid shows the addresses opened from the dialog before (ShortcutView's search mode);
        // a tap opens one again, and the divider shows only above a filled grid.
        shortcutView.init(lifecycleOwner, ShortcutMode.ModeDrag)
        shortcutView.setCallbacks(
            onShortcutsUpdated = { shortcutDividerView.isVisible = it.isNotEmpty() },
            onShortcutClick = { bean -> bean.inputHistoryEntity?.let { interactor.handleUrlCommitted(it.content) } },
        )
        keywordHistoryView.onKeywordClick = { interactor.handleUrlCommitted(it.content) }
        keywordHistoryView.onKeywordDelete = { InputHistorySuggestionCallback(lifecycleOwner, inputHistoryStorage).invoke(it) }
        keywordHistoryView.deferredAction = {
            ConfirmDialog(activity).showIfAlive {
                setHeadingText(R.string.clear_suggestions_title)
                setMessageText(R.string.clear_suggestions_message)
                onConfirm = {
                    val clearing = SuggestionClearCallback(lifecycleOwner, inputHistoryStorage).invoke() as Job
                    keywordHistoryView.submitKeywords(emptyList())
                    // The opened addresses went too: the grid follows once they are deleted.
                    lifecycleOwner.lifecycleScope.launch { clearing.join(); shortcutView.showRecentVisits(inputHistoryStorage) }
                }
            }
        }
    }

    fun setPrivate(isPrivate: Boolean) {
        this.isPrivate = isPrivate
        if (isPrivate) keywordHistoryView.isVisible = false
    }

    companion object {
        const val KEYWORD_COUNT = 10

        /** Deletes one searched word (the long tap of the word list). */
        @JvmStatic
        fun deleteKeyword(store: InputHistoryStorage, entity: InputHistoryEntity): suspend CoroutineScope.() -> Unit = {
            store.inputHistoryDao.deleteInputHistory(entity.content)
        }

        /** Deletes every searched word (the clear button of the word list). */
        @JvmStatic
        fun clearKeywords(store: InputHistoryStorage): suspend CoroutineScope.() -> Unit = {
            store.inputHistoryDao.clearInputHistory()
        }

        /** Adds the chosen site to the user's shortcuts, once; [bean] is marked as added. */
        @JvmStatic
        fun addShortcut(bean: ShortcutBean, storage: PlacesHistoryStorage, store: ShortcutsStorage): suspend CoroutineScope.() -> Unit = {
            val site = bean.topShortcuts ?: bean.commonSites
            val url = site?.schema ?: bean.ownerShortcuts?.url ?: bean.visitInfo?.url ?: bean.inputHistoryEntity?.content
            val title = site?.title ?: bean.ownerShortcuts?.title ?: bean.visitInfo?.title ?: bean.inputHistoryEntity?.title
            if (!bean.added && url != null) {
                if (store.getShortcutsByUrl(url) == null) {
                    store.addShortcut(title ?: url, url, true, site?.imageUrl ?: bean.ownerShortcuts?.imageUrl ?: "")
                }
                bean.added = true
            }
        }
    }
}
