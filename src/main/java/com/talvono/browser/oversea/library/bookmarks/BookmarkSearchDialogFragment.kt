/*
 * Builds a full-screen bookmark search from a toolbar and a result list, which onCreateView lays
 * out with searchDialogRoot and keeps in a binding. onViewCreated then wires them together: typed
 * text reaches the AwesomeBarController as an InputState, through both the ToolbarPresenter2
 * interactor and the toolbar's own edit listener, and cancelling either one dismisses the dialog.
 * The binding lives from onCreateView until onDestroyView clears it, and onViewCreated depends on
 * it being set.
 */
package com.talvono.browser.oversea.library.bookmarks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import app.engine.EngineSessionListener
import app.ui.binding.AwesomeBarBinding
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.library.bookmarks.awesomebar.AwesomeBarController
import com.talvono.browser.oversea.library.bookmarks.awesomebar.AwesomeBarWrapper
import eldania.InputState
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.concept.engine.EngineSession
import toolbar.ToolbarInteractor
import toolbar.ToolbarPresenter2

/**
 * Searches the bookmarks: the toolbar's text goes to the bookmarks storage suggestion provider,
 * whose matches are listed below it; picking one opens it in the browser and closes the dialog.
 */
class BookmarkSearchDialogFragment : AppCompatDialogFragment() {

    /**
     * Assigned in onViewCreated; reading it before then throws, as with any lateinit property.
     */
    lateinit var toolbarView: ToolbarPresenter2

    /**
     * Null until onViewCreated creates it, so the toolbar callbacks use a safe call and drop any
     * text typed before then.
     */
    @JvmField
    var awesomeBarView: AwesomeBarController? = null

    /** Set once the keyboard was dismissed on purpose, e.g. when the result list is scrolled. */
    @JvmField
    var focusRequested = false

    /**
     * Only the root, toolbar and result list are attached to the layout; the other views handed to
     * the binding are created here and never added.
     */
    private var binding: AwesomeBarBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val toolbar = BrowserToolbar(context)
        val awesomeBar = AwesomeBarWrapper(context, null)
        val root = searchDialogRoot(toolbar, awesomeBar)
        val suggestionContainer = ConstraintLayout(context)
        binding = AwesomeBarBinding(
            root, awesomeBar, View(context), View(context), Barrier(context), ViewStub(context),
            View(context), suggestionContainer, toolbar
        )
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing binding means the view is already gone, so nothing is wired.
        val binding = binding ?: return
        val activity = requireActivity() as HomeActivity
        toolbarView = ToolbarPresenter2(requireContext(), object : ToolbarInteractor {
            override fun onUrlChange(url: String) {
                awesomeBarView?.onInputChanged(InputState(url))
            }

            override fun onEditCancel() {
                dismissAllowingStateLoss()
            }
        }, binding.toolbar)
        // Created after the toolbar presenter, whose interactor only reaches it through the
        // nullable field.
        awesomeBarView = AwesomeBarController(activity, object : EngineSessionListener {
            // A picked bookmark opens in a new tab, and the search closes.
            override fun onEvent(event: String, flags: EngineSession.LoadUrlFlags) {
                activity.openToBrowserAndLoad(event, true, BrowserDirection.FromBookmarkSearchDialog)
                // The state-loss variant lets the dismissal go through even after the fragment's
                // state was saved.
                dismissAllowingStateLoss()
            }
        }, binding.awesomeBar)
        binding.toolbar.setOnEditListener(object : mozilla.components.concept.toolbar.Toolbar.OnEditListener {
            override fun onTextChanged(text: String) {
                awesomeBarView?.onInputChanged(InputState(text))
            }

            override fun onCancelEditing() {
                dismissAllowingStateLoss()
            }
        })
        // Starts in edit mode so the user can type at once.
        binding.toolbar.editMode()
    }

    /** The dialog fills the screen, its results below the toolbar. */
    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists, because a dialog window otherwise
        // sizes itself to its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/** The search dialogs' screen: [toolbar] at the top, [results] filling the rest below it. */
internal fun searchDialogRoot(toolbar: View, results: View): ConstraintLayout = ConstraintLayout(toolbar.context).apply {
    // The constraints below refer to these ids, so both views need one before they are added.
    toolbar.id = View.generateViewId()
    results.id = View.generateViewId()
    addView(toolbar, ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    })
    // A height of 0 with top and bottom constraints stretches the list from the toolbar's bottom
    // edge to the parent's, and a width of 0 spans it between the parent's start and end.
    addView(results, ConstraintLayout.LayoutParams(0, 0).apply {
        topToBottom = toolbar.id
        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    })
}
