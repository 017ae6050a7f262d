package app.shortcut

import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import mozilla.components.concept.storage.VisitInfo

/**
 * All fields default to null or false. Because added is part of equals and hashCode, changing it
 * alters the hash of a bean held in a set.
 */
data class ShortcutBean(
    val topShortcuts: StartupConfigResponse.Shortcut? = null,
    val ownerShortcuts: ShortcutsEntity? = null,
    val visitInfo: VisitInfo? = null,
    val commonSites: StartupConfigResponse.Shortcut? = null,
    val inputHistoryEntity: InputHistoryEntity? = null,
    val isTop: Boolean = false,
    var added: Boolean = false
)
