/*
 * Turns item-listener events for history metadata into controller actions. Added dispatches a
 * select event to the store, and updated dispatches a deselect event. Removed either selects a
 * matching tab or opens the item's url, then navigates. deleteSelected hands the whole set to the
 * controller.
 */
package history.metadata

import collection.listeners.ItemListener
import com.talvono.browser.oversea.library.history.History
import com.talvono.browser.oversea.library.historymetadata.controller.DefaultHistoryMetadataGroupController
import com.talvono.browser.oversea.library.historymetadata.events.DeselectMetadataEvent
import com.talvono.browser.oversea.library.historymetadata.events.SelectMetadataEvent
import mozilla.components.browser.state.action.TabListAction

class HistoryMetadataCallbacks(
    val controller: DefaultHistoryMetadataGroupController,
) : ItemListener<History.Metadata> {
    override fun onAdded(item: History.Metadata) {
        controller.store.a(SelectMetadataEvent(item))
    }

    override fun onRemoved(item: History.Metadata) {
        val useCase = controller.selectOrAddUseCase
        val url = item.url
        val historyMetadata = item.historyMetadataKey
        // Select the tab already showing this metadata, otherwise open the url
        val existingTab = useCase.a.d.a.firstOrNull { it.r == historyMetadata }
        // The url is used only when no element's r equals the item's historyMetadataKey.
        if (existingTab != null) {
            useCase.a.a(TabListAction.i_2(existingTab.a))
        } else {
            useCase.a(url)
        }
        // This navigation runs in both branches, after the tab action.
        controller.navController.navigate(2131296538, null, null)
    }

    override fun onUpdated(item: History.Metadata) {
        controller.store.a(DeselectMetadataEvent(item))
    }

    fun deleteSelected(items: Set<History.Metadata>) {
        controller.delete(items)
    }
}
