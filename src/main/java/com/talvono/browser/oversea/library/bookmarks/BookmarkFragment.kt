package com.talvono.browser.oversea.library.bookmarks

import android.content.ClipData
import ext.showToolbar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.eldania.BookmarkFragmentArgs
import bookmarkstore.BookmarkFragmentStore
import bookmarkstore.BookmarksSharedState
import collection.listeners.ItemListener
import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.components.dialog.CommonDialog
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.utils.UndoSnackbarHelper
import app.eldania.BookmarkEditAction
import ext.nav
import ext.share
import extensions.ContextStringHelper
import kotlinx.coroutines.launch
import mozilla.components.concept.engine.prompt.ShareData
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType
import mozilla.components.lib.state.ext.consumeFrom
import snackbar.BrowserSnackbar

/**
 * The bookmark list: the children of one folder, starting at the folder named by the
 * "currentRoot" argument. A tap on a folder opens it, a tap on a bookmark opens its page in a
 * new tab, and back goes up to the parent folder until the start folder is reached. A row's
 * overflow opens its [BookmarkItemMenu]; a long tap starts a selection, which the menu opens in
 * tabs or deletes and back ends. The menu's entries open the bookmark search and the add-folder screen.
 */
class BookmarkFragment : Fragment() {

    /** Nodes removed from the list whose deletion waits for the undo snackbar to time out. */
    @JvmField
    val pendingBookmarksToDelete: MutableSet<BookmarkNode> = HashSet()

    @JvmField
    val sharedStateDelegate: Lazy<BookmarksSharedState> = activityViewModels<BookmarksSharedState>()

    @JvmField
    var interactor: BookmarkFragmentInteractor? = null

    /** The undo snackbar of the last removal, dismissed when the list is left. */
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
        bookmarkAdapter.listener = object : ItemListener<BookmarkNode> {
            override fun onRemoved(item: BookmarkNode) = when (item.type) {
                BookmarkNodeType.FOLDER -> loadFolder(item.guid)
                BookmarkNodeType.ITEM -> item.url?.let { activity.openToBrowserAndLoad(it, true, BrowserDirection.FromGlobal) } ?: Unit
                BookmarkNodeType.SEPARATOR -> Unit
            }

            override fun onAdded(item: BookmarkNode) {
                if (!item.isRoot()) store.dispatch(BookmarkFragmentAction.Select(item))
            }

            override fun onUpdated(item: BookmarkNode) {
                store.dispatch(BookmarkFragmentAction.Deselect(item))
            }
        }
        bookmarkAdapter.onMenuClicked = { anchor, node -> BookmarkItemMenu { onItemTapped(node, it) }.show(anchor, node.type) }
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = bookmarkAdapter
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.library_bookmarks))
    }

    /** Leaving the list ends the undo time (its job dies with the view): the bar goes and the pending deletion is carried out. */
    override fun onPause() {
        super.onPause()
        undoOperation?.dismiss()
        val view = requireView()
        if (pendingBookmarksToDelete.isNotEmpty()) requireActivity().lifecycleScope.launch { deleteOperation()(view) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        consumeFrom(store) { state ->
            bookmarkAdapter.submitList(state.tree?.children.orEmpty().filterNot { it in pendingBookmarksToDelete })
            if (bookmarkAdapter.items != state.selectedItems) {
                bookmarkAdapter.items = state.selectedItems
                activity?.invalidateOptionsMenu()
            }
        }
        requireActivity().addMenuProvider(menu, viewLifecycleOwner)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (store.state.selectedItems.isNotEmpty()) {
                        store.dispatch(BookmarkFragmentAction.DeselectAll)
                        return
                    }
                    val folder = store.state.tree
                    val parent = folder?.parentGuid ?: currentRoot
                    if (folder != null && folder.guid != currentRoot) {
                        loadFolder(parent)
                    } else {
                        isEnabled = false
                        findNavController().popBackStack()
                    }
                }
            },
        )
        // Back from the editor or the folder picker, whose choice shares the state, the list stays in its own folder.
        loadFolder(shownFolderGuid ?: savedInstanceState?.getString("shown_folder") ?: sharedStateDelegate.value.listFolderGuid ?: currentRoot)
    }

    /** The folder shown outlives the process. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        shownFolderGuid?.let { outState.putString("shown_folder", it) }
    }

    /** The folder this list shows, kept while another screen stands above it. */
    private var shownFolderGuid: String? = null

    /** Reads folder [guid] from the bookmark storage and shows its children. */
    private fun loadFolder(guid: String) {
        shownFolderGuid = guid
        val storage = requireContext().components.core.bookmarksStorage
        viewLifecycleOwner.lifecycleScope.launch {
            // The mobile root also lists the desktop folders (menu, toolbar, other), which the folder picker offers.
            val tree = storage.getTree(guid, false)?.let { DesktopFolders(requireContext(), mergeMobile = false).withOptionalDesktopFolders(it) }
                ?.minus(pendingBookmarksToDelete)
            sharedStateDelegate.value.selectedFolder = tree
            sharedStateDelegate.value.listFolderGuid = tree?.guid
            store.dispatch(BookmarkFragmentAction.UpdateTree(tree))
        }
    }

    /** Outside a selection: search, add folder; during one: open the selected rows in tabs, delete them. */
    private val menu = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            if (store.state.selectedItems.isEmpty()) {
                menu.add(Menu.NONE, R.string.bookmark_search_hint, Menu.NONE, R.string.bookmark_search_hint)
                menu.add(Menu.NONE, R.string.bookmark_add_folder, Menu.NONE, R.string.bookmark_add_folder)
            } else {
                listOf(BookmarkItemMenu.Item.OpenAllInNewTabs, BookmarkItemMenu.Item.OpenAllInPrivateTabs, BookmarkItemMenu.Item.Delete)
                    .forEach { menu.add(Menu.NONE, it.title, Menu.NONE, it.title) }
            }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            val selected = store.state.selectedItems
            when (menuItem.itemId) {
                // The search reads the storage: a removal still in its undo time is carried out first.
                R.string.bookmark_search_hint -> {
                    undoOperation?.dismiss()
                    val view = requireView()
                    viewLifecycleOwner.lifecycleScope.launch {
                        deleteOperation()(view)
                        findNavController().navigate(R.id.bookmarkSearchDialogFragment)
                    }
                }
                R.string.bookmark_add_folder -> findNavController().navigate(R.id.bookmark_folder_dest)
                R.string.bookmark_menu_open_all_in_tabs_button -> openSelected(selected, BrowsingMode.Normal)
                R.string.bookmark_menu_open_all_in_private_tabs_button -> openSelected(selected, BrowsingMode.Private)
                // Asked about first (a folder among them), the rows stay picked until it is answered.
                R.string.bookmark_menu_delete_button -> if (delete(selected)) return true
                else -> return false
            }
            store.dispatch(BookmarkFragmentAction.DeselectAll)
            return true
        }
    }

    /** What the row menu's [item] does to [node]. */
    private fun onItemTapped(node: BookmarkNode, item: BookmarkItemMenu.Item) {
        val url = node.url.orEmpty()
        when (item) {
            BookmarkItemMenu.Item.Edit -> nav(R.id.bookmarkFragment, BookmarkEditAction(node.guid))
            BookmarkItemMenu.Item.Copy -> requireContext().components.clipboardHelper.value.clipboardManager
                .setPrimaryClip(ClipData.newPlainText(url, url))
            BookmarkItemMenu.Item.Share -> requireContext().share(listOf(ShareData(title = node.title, url = url)))
            BookmarkItemMenu.Item.OpenInNewTab -> openInTabs(listOf(url), BrowsingMode.Normal)
            BookmarkItemMenu.Item.OpenInPrivateTab -> openInTabs(listOf(url), BrowsingMode.Private)
            BookmarkItemMenu.Item.OpenAllInNewTabs, BookmarkItemMenu.Item.OpenAllInPrivateTabs -> viewLifecycleOwner.lifecycleScope.launch {
                val urls = requireContext().components.core.bookmarksStorage.getTree(node.guid)?.children.orEmpty().mapNotNull { it.url }
                openInTabs(urls, if (item == BookmarkItemMenu.Item.OpenAllInNewTabs) BrowsingMode.Normal else BrowsingMode.Private)
            }
            BookmarkItemMenu.Item.Delete -> delete(setOf(node))
        }
    }

    /** The selected bookmarks, and a selected folder's own (as its row menu's open-all), each in a tab. */
    private fun openSelected(selected: Set<BookmarkNode>, mode: BrowsingMode) = viewLifecycleOwner.lifecycleScope.launch {
        val storage = requireContext().components.core.bookmarksStorage
        openInTabs(selected.flatMap { if (it.type == BookmarkNodeType.FOLDER) storage.getTree(it.guid)?.children.orEmpty() else listOf(it) }.mapNotNull { it.url }, mode)
    }

    private fun openInTabs(urls: List<String>, mode: BrowsingMode) {
        OpenBookmarksInTabsAction(ArrayList(urls), interactor!!.controller, mode).invoke(true)
    }

    /**
     * Removes [items] from the list with an undo snackbar; once it times out they are deleted.
     * Folders go through RemoveFoldersAction after the user confirms; true when that is asked.
     */
    private fun delete(items: Set<BookmarkNode>): Boolean {
        if (items.any { it.type == BookmarkNodeType.FOLDER }) {
            val question = if (items.size == 1) getString(R.string.bookmark_delete_folder_confirmation, items.first().title.orEmpty())
                else getString(R.string.bookmark_delete_items_confirmation, items.size)
            CommonDialog.showDeleteFolderDialog(requireActivity(), question) {
                store.dispatch(BookmarkFragmentAction.DeselectAll)
                RemoveFoldersAction(this, items).invoke()
            }
            return true
        }
        pendingBookmarksToDelete.addAll(items)
        store.dispatch(BookmarkFragmentAction.UpdateTree(store.state.tree?.minus(pendingBookmarksToDelete)))
        undoOperation = UndoSnackbarHelper.showUndoSnackbar(
            viewLifecycleOwner.lifecycleScope,
            ContextStringHelper.getRootView(requireActivity())!!,
            deletionMessage(items, false),
            getString(R.string.bookmark_undo_delete_snackbar),
            undoRemoval(items),
            deleteOperation(),
        )
        return false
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
                item.title?.takeIf { it.isNotBlank() } ?: item.url.orEmpty(),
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
