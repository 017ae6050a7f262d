package com.talvono.browser.oversea.library.solnolio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import R6.SolnoLioFragmentAction
import R6.SolnoLioFragmentInteractor
import R6.SolnoLioFragmentStore
import R6.SolnoLioSectionViewHolder
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.requireComponents
import ext.showToolbar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.lib.state.ext.flowScoped

/**
 * The recently closed tabs screen (the history screen's header opens it): a row that opens history,
 * then the tabs closed last, newest first. A tap opens a tab, a long tap selects it and a selected
 * row's close button forgets it.
 */
class SolnoLioFragment : Fragment() {

    private val solnoLioStore = SolnoLioStoreProvider().invoke() as SolnoLioFragmentStore

    // While rows are picked, Back clears the picks instead of leaving (as history's does).
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            solnoLioStore.state.selectedTabs.forEach { solnoLioStore.dispatch(SolnoLioFragmentAction.Deselect(it)) }
        }
    }

    private var solnoLioView: SolnoLioSectionViewHolder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        val controller = SolnoLioController(
            findNavController(),
            requireComponents.core.store,
            solnoLioStore,
            requireComponents.useCases.tabsUseCases,
        )
        solnoLioView = SolnoLioSectionViewHolder(root, SolnoLioFragmentInteractor(controller))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireComponents.core.store.flowScoped(viewLifecycleOwner) { flow ->
            flow.map { it.closedTabs }.distinctUntilChanged().collect { solnoLioStore.dispatch(SolnoLioFragmentAction.Change(it)) }
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        solnoLioStore.flowScoped(viewLifecycleOwner) { flow ->
            flow.collect { solnoLioView?.update(it); backCallback.isEnabled = it.selectedTabs.isNotEmpty() }
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.library_recently_closed_tabs))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        solnoLioView = null
    }
}
