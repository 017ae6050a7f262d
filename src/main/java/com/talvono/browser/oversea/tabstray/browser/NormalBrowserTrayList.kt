package com.talvono.browser.oversea.tabstray.browser

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.tabstray.TabsTrayInteractor
import com.talvono.browser.oversea.tabstray.TabsTrayStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.feature.tabs.tabstray.TabsFeature
import mozilla.components.lib.state.ext.flowScoped

/**
 * The list of the normal tabs in the tabs tray, two to a row. [setup] gives it the tray's
 * interactor and stores; while it is attached to a window it shows the browser store's tabs that
 * [tabsFilter] passes, redraws them when the tray's multi-selection changes, and keeps
 * [swipeToDelete] started.
 */
open class NormalBrowserTrayList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    lateinit var interactor: TabsTrayInteractor
    lateinit var tabsTrayStore: TabsTrayStore
    lateinit var browserStore: BrowserStore

    /** Source name passed with the tab events of this list. */
    var featureName: String = "normal_tabs"

    /** Which of the browser store's tabs this list shows. */
    open val tabsFilter: (TabSessionState) -> Boolean = { !it.content.private }

    val swipeToDelete by lazy { SwipeToDeleteBinding(tabsTrayStore) }

    private val tabsFeature by lazy { createTrayComponent(this, context) }

    private var selectionScope: CoroutineScope? = null

    /** The adapter of the tabs, inside this list's [ConcatAdapter]. */
    val browserTabsAdapter: BrowserTabsAdapter
        get() = (adapter as ConcatAdapter).adapters.first { it is BrowserTabsAdapter } as BrowserTabsAdapter

    fun setup(interactor: TabsTrayInteractor, tabsTrayStore: TabsTrayStore, browserStore: BrowserStore) {
        this.interactor = interactor
        this.tabsTrayStore = tabsTrayStore
        this.browserStore = browserStore
        layoutManager = GridLayoutManager(context, 2)
        adapter = ConcatAdapter(BrowserTabsAdapter(context, interactor, tabsTrayStore, featureName))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (adapter == null) return
        tabsFeature.start()
        swipeToDelete.start()
        selectionScope = tabsTrayStore.flowScoped { flow ->
            flow.map { it.selection }
                .distinctUntilChanged()
                .collect { browserTabsAdapter.notifyDataSetChanged() }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (adapter == null) return
        tabsFeature.stop()
        swipeToDelete.stop()
        selectionScope?.cancel()
        selectionScope = null
    }

    companion object {
        const val UNSET = 0

        /** The feature that feeds [list]'s tabs adapter from its browser store. */
        @JvmStatic
        fun createTrayComponent(list: NormalBrowserTrayList, context: Context): TabsFeature =
            TabsFeature(
                tabsTray = list.browserTabsAdapter,
                store = list.browserStore,
                defaultTabsFilter = list.tabsFilter,
            )
    }
}
