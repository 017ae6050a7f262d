package holders

import android.content.Context
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.feature.tabs.TabsUseCases

/** What tab creation and intent handling are built from: the context, tab and search use cases. */
class TabsHolder(
    @JvmField val context: Context,
    @JvmField val tabsUseCases: TabsUseCases,
    @JvmField val search: SearchUseCases,
)
