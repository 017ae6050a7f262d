package com.talvono.browser.oversea.library.bookmarks

import ext.showToolbar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eldania.BookmarkFragmentArgs
import bookmarkstore.BookmarkFragmentStore
import bookmarkstore.BookmarksSharedState
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import kotlinx.coroutines.launch
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.lib.state.ext.consumeFrom
import snackbar.BrowserSnackbar

/**
 * The bookmark list: the children of one folder, starting at the folder named by the
 * "currentRoot" argument. A tap on a folder opens it, a tap on a bookmark opens its page in a
 * new tab, and back goes up to the parent folder until the start folder is reached.
 */
class BookmarkFragment : Fragment() {

    /** Nodes removed from the list whose deletion waits for the undo snackbar to time out. */
    @JvmField
    val pendingBookmarksToDelete: MutableSet<BookmarkNode> = HashSet()

    @JvmField
    val sharedStateDelegate: Lazy<BookmarksSharedState> = activityViewModels<BookmarksSharedState>()

    @JvmField
    var interactor: BookmarkFragmentInteractor? = null

    /** The undo snackbar of the last removal. */
    @JvmField
    var undoOperation: BrowserSnackbar? = null

    private lateinit var store: BookmarkFragmentStore

    private val bookmarkAdapter by lazy { BookmarkAdapter(requireContext(), false) }

    private val currentRoot: String
        get() = BookmarkFragmentArgs.fromBundle(requireArguments()).currentRoot

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        store = BookmarkFragmentStore(BookmarkFragmentState(null))
        val activity = requireActivity() as HomeActivity
        interactor = BookmarkFragmentInteractor(
            DefaultBookmarkController(
                activity,
                store,
                sharedStateDelegate.value,
                requireContext().components.useCases.tabsUseCases,
            ) { activity.openToBrowser(BrowserDirection.FromGlobal) }
        )
        bookmarkAdapter.onNodeClicked = { node ->
            when (node.type) {
                BookmarkNodeType.FOLDER -> loadFolder(node.guid)
                BookmarkNodeType.ITEM -> node.url?.let { activity.openToBrowserAndLoad(it, true, BrowserDirection.FromGlobal) }
                BookmarkNodeType.SEPARATOR -> Unit
            }
        }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bookmarkAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.library_bookmarks))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        consumeFrom(store) { state ->
            bookmarkAdapter.submitList(state.tree?.children.orEmpty().filterNot { it in pendingBookmarksToDelete })
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val folder = store.state.tree
                    val parent = folder?.parentGuid
                    if (folder != null && folder.guid != currentRoot && parent != null) {
                        loadFolder(parent)
                    } else {
                        isEnabled = false
                        findNavController().popBackStack()
                    }
                }
            },
        )
        loadFolder(sharedStateDelegate.value.selectedFolder?.guid ?: currentRoot)
    }

    /** Reads folder [guid] from the bookmark storage and shows its children. */
    private fun loadFolder(guid: String) {
        val storage = requireContext().components.core.bookmarksStorage
        viewLifecycleOwner.lifecycleScope.launch {
            val tree = storage.getTree(guid, false)?.minus(pendingBookmarksToDelete)
            sharedStateDelegate.value.selectedFolder = tree
            store.dispatch(BookmarkFragmentAction.UpdateTree(tree))
        }
    }

    /**
     * The snackbar text for removing [items]: the one title, or the count; [isFolder] picks the
     * folder wording.
     */
    fun deletionMessage(items: Set<BookmarkNode>, isFolder: Boolean): String =
        if (items.size == 1) {
            val item = items.first()
            getString(
                if (isFolder) R.string.bookmark_folder_deleted_snackbar else R.string.bookmark_deleted_snackbar,
                item.title ?: item.url.orEmpty(),
            )
        } else {
            getString(R.string.bookmarks_deleted_snackbar, items.size)
        }

    /** The undo of a removal: [items] come back into the list. */
    fun undoRemoval(items: Set<BookmarkNode>): (View) -> Unit = {
        pendingBookmarksToDelete.removeAll(items)
        store.state.tree?.guid?.let { loadFolder(it) }
    }

    /** The removal once the undo time is over: every pending node is deleted from storage. */
    fun deleteOperation(): suspend (View) -> Unit = { view ->
        val storage = view.context.components.core.bookmarksStorage
        pendingBookmarksToDelete.toList().forEach { storage.deleteNode(it.guid) }
        pendingBookmarksToDelete.clear()
    }
}
