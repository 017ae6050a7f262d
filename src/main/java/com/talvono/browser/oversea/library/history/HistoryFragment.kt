/*
 * Builds the history screen's store, controller and interactor once in onCreate. It binds the list
 * in onCreateView, and onViewCreated subscribes render to the store and then starts the first
 * load. Every state change goes through render, which gives the adapter the mode and the entries
 * minus those pending deletion and shows the empty views when there are no entries. Render also
 * enables the back callback only in selection mode and, when the mode's class changes, asks for
 * the menu to be rebuilt. The menu offers search and delete-by-time outside a selection and
 * delete-selected inside one.
 */
package com.talvono.browser.oversea.library.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.HistoryFragmentBinding
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.components.dialog.CommonMenuItemDialog
import com.talvono.browser.oversea.ext.requireComponents
import ext.browsingModeManager
import ext.showToolbar
import historystore.HistoryFragmentStore
import mozilla.components.concept.storage.HistoryStorage
import mozilla.components.lib.state.Store

/**
 * The history screen: the visits from the history storage, newest first and grouped by
 * [HistoryItemTimeGroup]. A tap opens a visit in the browser, a long tap starts a selection and
 * the delete menu item removes the selected visits; the search menu item opens the history search.
 */
class HistoryFragment : Fragment() {

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    @JvmField var binding: HistoryFragmentBinding? = null

    /**
     * Created in onCreate, so it outlives the view and keeps its mode and selection when the view
     * is recreated.
     */
    lateinit var historyStore: HistoryFragmentStore

    lateinit var historyProvider: HistoryStorage

    lateinit var historyInteractor: HistoryInteractor

    /**
     * Cleared in onDestroyView, and render then returns early.
     */
    private var adapter: HistoryAdapter? = null

    private var subscription: Store.Subscription<HistoryFragmentState, HistoryFragmentAction>? = null

    /**
     * Starts disabled. Render enables it only in Selection mode, so at other times back falls
     * through to the default handling.
     */
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            historyInteractor.onBackPressed()
        }
    }

    private val deleteMenu = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // The mode is read when the menu is built, so the entries change only on a rebuild.
            // Render triggers that rebuild through onModeSwitched when the mode's class changes.
            if (historyStore.state.mode is HistoryFragmentState.Mode.Selection) {
                menu.add(Menu.NONE, R.string.history_delete_title, Menu.NONE, R.string.history_delete_title)
            } else {
                menu.add(Menu.NONE, R.string.history_search_hint, Menu.NONE, R.string.history_search_hint)
                menu.add(Menu.NONE, R.string.delete_history_prompt_title, Menu.NONE, R.string.delete_history_prompt_title)
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Item ids are the title string resource ids, as they are added in onCreateMenu.
            if (menuItem.itemId == R.string.history_search_hint) {
                NavHostFragment.findNavController(this@HistoryFragment).navigate(R.id.historySearchDialogFragment)
                return true
            }
            // Outside a selection: the time range dialog, whose choice goes to DeleteTimeRangeSelectionHandler.
            if (menuItem.itemId == R.string.delete_history_prompt_title) {
                CommonMenuItemDialog.showDeleteHistoryDialog(requireContext(), DeleteTimeRangeSelectionHandler(this@HistoryFragment)::invoke)
                return true
            }
            // Without a selection, any unmatched item is left to other handlers.
            val mode = historyStore.state.mode as? HistoryFragmentState.Mode.Selection ?: return false
            // Other items (the bar's up arrow) are not this menu's.
            if (menuItem.itemId != R.string.history_delete_title) return false
            historyInteractor.onDeleteSome(mode.selectedItems)
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyStore = HistoryStoreInitializer().invoke() as HistoryFragmentStore
        historyProvider = requireComponents.core.historyStorage
        // openToBrowser selects or adds a tab with the privacy of the current browsing mode and
        // then goes to the browser screen. onModeSwitched invalidates the options menu so that
        // deleteMenu is rebuilt.
        historyInteractor = HistoryInteractor(
            DefaultHistoryController(
                historyStore,
                historyProvider,
                lifecycleScope,
                openToBrowser = { url ->
                    requireComponents.useCases.tabsUseCases.selectOrAddTab(url, private = requireActivity().browsingModeManager.mode.isPrivate)
                    NavHostFragment.findNavController(this).navigate(R.id.browserFragment)
                },
                // The recently closed tabs screen in place of this one, as its own history row puts history back in its place.
                navigateToRecentlyClosed = {
                    NavHostFragment.findNavController(this).navigate(2131296832, null, NavOptions.Builder().setPopUpTo(R.id.historyFragment, true).build())
                },
                onModeSwitched = { activity?.invalidateOptionsMenu() },
                browserStore = requireComponents.core.store,
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = HistoryFragmentBinding.inflate(inflater, container, false)
        this.binding = binding
        val adapter = HistoryAdapter(historyInteractor)
        this.adapter = adapter
        binding.historyList.layoutManager = LinearLayoutManager(binding.root.context)
        binding.historyList.adapter = adapter
        binding.recentlyClosedView.setOnClickListener { historyInteractor.handleClick() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both are tied to viewLifecycleOwner, so the back callback and the menu provider are
        // removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        requireActivity().addMenuProvider(deleteMenu, viewLifecycleOwner)
        // The subscription does nothing until resume is called. It is unsubscribed in
        // onDestroyView.
        subscription = historyStore.observeManually(::render).also { it.resume() }
        // The load runs after subscribing, so the dispatched items reach render.
        historyInteractor.controller.loadHistory()
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.library_history))
    }

    private fun render(state: HistoryFragmentState) {
        val adapter = adapter ?: return
        // Modes are compared by class, so changing the selected items within Selection is not a
        // switch. Only a move such as Normal to Selection rebuilds the menu.
        val modeSwitched = adapter.mode.javaClass != state.mode.javaClass
        adapter.updateMode(state.mode)
        // Visits being deleted leave the list at once. Rows that moved are bound again once the
        // new list is in, since a row's day header and the first row's entry follow its position.
        adapter.submitList(state.items.filterNot { it in state.pendingDeletionItems }) { adapter.notifyItemRangeChanged(0, adapter.itemCount) }
        // Emptiness is judged on all items, before pending deletions are filtered out.
        binding?.emptyView?.isVisible = state.items.isEmpty()
        binding?.recentlyClosedView?.isVisible = state.items.isEmpty()
        // Enabled only during a selection, so back ends the selection before it can leave the
        // screen.
        backCallback.isEnabled = state.mode is HistoryFragmentState.Mode.Selection
        if (modeSwitched) historyInteractor.controller.onModeSwitched()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view-bound pieces are released here. The store and interactor stay for the next
        // view, which subscribes again.
        subscription?.unsubscribe()
        subscription = null
        adapter = null
        binding = null
    }
}
