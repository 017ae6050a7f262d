package com.talvono.browser.oversea.library.bookmarks.selectfolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookmark.SelectBookmarkFolderFragmentArgs
import app.bookmark.SiteBookmarkAdapter
import app.eldania.BookmarkNodeWithDepth
import bookmarkstore.BookmarksSharedState
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.library.bookmarks.DesktopFolders
import ext.showToolbar
import kotlinx.coroutines.launch
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType

/**
 * Picks a bookmark folder: every folder under the roots, indented by depth, less the folder named
 * by "hideFolderGuid" and what it holds. A tap makes a folder the shared selected folder (a second
 * tap clears it); back hands the choice to the screen that opened this one. With
 * "allowCreatingNewFolder" the menu offers the add-folder screen.
 */
class SelectBookmarkFolderFragment : Fragment() {

    private val sharedViewModel: BookmarksSharedState by activityViewModels()

    private val args by lazy { SelectBookmarkFolderFragmentArgs.fromBundle(requireArguments()) }

    private val addFolderMenu = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menu.add(Menu.NONE, R.string.bookmark_add_folder, Menu.NONE, R.string.bookmark_add_folder)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId != R.string.bookmark_add_folder) return false
            findNavController().navigate(R.id.bookmark_folder_dest)
            return true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.allowCreatingNewFolder) requireActivity().addMenuProvider(addFolderMenu, viewLifecycleOwner)
        val adapter = SiteBookmarkAdapter(sharedViewModel)
        (view as RecyclerView).adapter = adapter
        val context = requireContext()
        viewLifecycleOwner.lifecycleScope.launch {
            val root = context.components.core.bookmarksStorage.getTree(BookmarkRoot.Root.id, recursive = true)
                ?.let { DesktopFolders(context, mergeMobile = true).withOptionalDesktopFolders(it) }
            // The root itself is no choice: its folders are listed from depth 1.
            adapter.submitList(root?.let { folderRows(it, 0, null).drop(1) })
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.title_select_folder))
    }

    /** [node] and the folders below it, depth first, each with its depth and parent. */
    private fun folderRows(node: BookmarkNode, depth: Int, parent: String?): List<BookmarkNodeWithDepth> =
        listOf(BookmarkNodeWithDepth(depth, node, parent)) + node.children.orEmpty()
            .filter { it.type == BookmarkNodeType.FOLDER && it.guid != args.hideFolderGuid }
            .flatMap { folderRows(it, depth + 1, node.guid) }
}
