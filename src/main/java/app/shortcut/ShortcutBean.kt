/*
 * Holds one entry for a shortcut list, with nullable slots for each possible source:
 * startup-config shortcuts, owned shortcuts, a visit, common sites or an input-history record.
 */
package app.shortcut

import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import mozilla.components.concept.storage.VisitInfo

/**
 * Every field defaults to null or false, so an entry can be built with one source slot set. added
 * is the only var and can change after construction.
 */
data class ShortcutBean(
    @JvmField val topShortcuts: StartupConfigResponse.Shortcut? = null,
    @JvmField val ownerShortcuts: ShortcutsEntity? = null,
    @JvmField val visitInfo: VisitInfo? = null,
    @JvmField val commonSites: StartupConfigResponse.Shortcut? = null,
    @JvmField val inputHistoryEntity: InputHistoryEntity? = null,
    @JvmField val isTop: Boolean = false,
    @JvmField var added: Boolean = false
)
