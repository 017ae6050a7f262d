/*
 * Mirrors the stored shortcut list into saved state. init starts a collector in the view model
 * scope, and the collector writes each emitted list under a fixed key.
 */
package com.talvono.browser.oversea

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.talvono.browser.oversea.base.AppGlobals as BaseAppInstance
import com.talvono.browser.oversea.components.storage.ShortcutsStorage
import kotlinx.coroutines.launch

class HomeViewModel(val cache: SavedStateHandle) : ViewModel() {
    /**
     * Created on first use, so the global application context must already be set before init
     * runs.
     */
    private val shortcutsStorage by lazy { ShortcutsStorage(BaseAppInstance.applicationContext) }

    /**
     * Each call launches another collector, and the collectors are cancelled when the view model
     * is cleared.
     */
    fun init() {
        viewModelScope.launch {
            shortcutsStorage.database.observeShortcuts().collect {
                cache["key_owner_shortcuts"] = it
            }
        }
    }
}
