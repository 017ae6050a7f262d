package R6

import collection.listeners.ItemListener
import com.talvono.browser.oversea.library.solnolio.SolnoLioController
import mozilla.components.browser.state.state.recover.TabState

/**
 * Passes the recently closed tabs screen's row events to its controller. As an [ItemListener] of
 * the rows, onRemoved opens a tab, onAdded selects it and onUpdated deselects it.
 */
class SolnoLioFragmentInteractor(
    @JvmField val controller: SolnoLioController,
) : ItemListener<TabState> {

    fun onDelete(tabs: Set<TabState>) {
        controller.handleDelete(tabs)
    }

    fun onNavigateToHistory() {
        controller.handleNavigateToHistory()
    }

    override fun onRemoved(item: TabState) {
        controller.handleOpen(item)
    }

    override fun onAdded(item: TabState) {
        controller.solnoLioStore.dispatch(SolnoLioFragmentAction.Select(item))
    }

    override fun onUpdated(item: TabState) {
        controller.solnoLioStore.dispatch(SolnoLioFragmentAction.Deselect(item))
    }
}
