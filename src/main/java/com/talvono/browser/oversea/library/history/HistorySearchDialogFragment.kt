package com.talvono.browser.oversea.library.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.historysearch.HistorySearchAction
import app.historysearch.HistorySearchFragmentState
import app.historysearch.HistorySearchListener
import app.historysearch.HistorySearchStore
import app.historysearch.HistorySearchWiring
import app.ui.binding.AwesomeBarBinding2
import com.talvono.browser.oversea.library.bookmarks.searchDialogRoot
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.library.history.awesomebar.AwesomeBarPresenter
import com.talvono.browser.oversea.library.history.awesomebar.AwesomeBarWrapper
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.lib.state.ext.consumeFrom
import toolbar2.ToolbarPresenter2

/**
 * Searches the history: the toolbar's text becomes the store's query, whose visits matching it
 * by URL or title are listed below it; picking one opens it in a new tab and closes the dialog.
 */
class HistorySearchDialogFragment : AppCompatDialogFragment() {

    lateinit var toolbarView: ToolbarPresenter2

    lateinit var awesomeBarView: AwesomeBarPresenter

    private var binding: AwesomeBarBinding2? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val toolbar = BrowserToolbar(context)
        val awesomeBar = AwesomeBarWrapper(context, null)
        val root = searchDialogRoot(toolbar, awesomeBar)
        binding = AwesomeBarBinding2(
            root, awesomeBar, View(context), View(context), Barrier(context), ViewStub(context),
            View(context), ConstraintLayout(context), toolbar
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val activity = requireActivity() as HomeActivity
        val store = HistorySearchStore(HistorySearchFragmentState(""), reducer = { _, action ->
            when (action) {
                is HistorySearchAction.UpdateQuery -> HistorySearchFragmentState(action.query)
            }
        })
        val listener = HistorySearchListener(HistorySearchWiring(activity, store) { dismissAllowingStateLoss() })
        toolbarView = ToolbarPresenter2(requireContext(), listener, binding.toolbar)
        awesomeBarView = AwesomeBarPresenter(activity, listener, binding.awesomeBar)
        // ShortcutCallback's case 4: the first state puts its query into the edit toolbar once,
        // then each state asks the awesome bar.
        consumeFrom(store) { state ->
            if (!toolbarView.editing) {
                val toolbar = toolbarView.toolbar
                toolbar.url = state.query
                toolbar.setSearchTerms(state.query)
                toolbarView.interactor.onUrlSubmitted(toolbar.url.toString())
                toolbar.editMode()
                toolbarView.editing = true
            }
            awesomeBarView.onSearchStateChanged(state)
        }
    }

    /** The dialog fills the screen, its results below the toolbar. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
