package com.talvono.browser.oversea.library.bookmarks.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bookmarkstore.BookmarksSharedState
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.library.bookmarks.folderTitle
import ext.showToolbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.concept.storage.BookmarkInfo
import mozilla.components.concept.storage.BookmarkNode
import mozilla.components.concept.storage.BookmarkNodeType

/**
 * Edits the bookmark or folder named by the "guidToEdit" argument: its title, for a bookmark its
 * URL, and its folder, which the folder row picks on the select-folder screen. Save writes them to
 * the bookmark storage; delete asks first, then removes the node. Either one goes back.
 */
class EditBookmarkFragment : Fragment() {

    @JvmField
    val sharedViewModel: Lazy<BookmarksSharedState> = activityViewModels<BookmarksSharedState>()

    /** The node being edited, once it is read from storage. */
    @JvmField
    var bookmarkNode: BookmarkNode? = null

    private val guidToEdit: String
        get() = requireArguments().getString("guidToEdit").orEmpty()

    private lateinit var titleInput: EditText
    private lateinit var urlInput: EditText
    private lateinit var folderView: TextView

    /** Set once the folder row was tapped: the shared selected folder is then the chosen one. */
    private var pickingFolder = false

    /** The folder the node is saved in. */
    private var parentGuid: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleInput = EditText(context).apply { setHint(R.string.bookmark_title_hint); isSingleLine = true }
        urlInput = EditText(context).apply { setHint(R.string.bookmark_url_hint); isSingleLine = true }
        folderView = TextView(context).apply { setOnClickListener { pickFolder() } }
        val save = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { save() }
        }
        val delete = Button(context).apply {
            setText(R.string.bookmark_delete)
            setOnClickListener { displayDeleteBookmarkDialog() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleInput)
            addView(urlInput)
            addView(folderView)
            addView(save)
            addView(delete)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storage = requireContext().components.core.bookmarksStorage
        viewLifecycleOwner.lifecycleScope.launch {
            // Back from the folder picker, the fields keep what was typed before it opened.
            val node = bookmarkNode ?: storage.getBookmark(guidToEdit) ?: return@launch
            bookmarkNode = node
            titleInput.setText(node.title)
            urlInput.setText(node.url)
            urlInput.visibility = if (node.type == BookmarkNodeType.ITEM) View.VISIBLE else View.GONE
            // The list's last shown folder is no destination: only a folder picked here is (the last one, when the picker is left unpicked).
            val parent = (if (pickingFolder) sharedViewModel.value.selectedFolder?.guid else null) ?: parentGuid ?: node.parentGuid
            parentGuid = parent
            folderView.text = getString(R.string.bookmark_parent_folder, folderTitle(requireContext(), parent?.let { storage.getBookmark(it) }))
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.title_edit_bookmark))
    }

    /** Opens the folder picker with no folder chosen yet; a folder being edited is not offered. */
    private fun pickFolder() {
        val node = bookmarkNode ?: return
        bookmarkNode = node.copy(title = titleInput.text.toString(), url = urlInput.text.toString().takeIf { node.url != null })
        sharedViewModel.value.selectedFolder = null
        pickingFolder = true
        val hideFolderGuid = if (node.type == BookmarkNodeType.FOLDER) node.guid else null
        findNavController().navigate(R.id.bookmarkSelectFolderFragment, bundleOf("hideFolderGuid" to hideFolderGuid))
    }

    private fun save() {
        val node = bookmarkNode ?: return
        val title = titleInput.text.toString()
        val url = if (node.type == BookmarkNodeType.ITEM) urlInput.text.toString() else null
        val parent = parentGuid ?: node.parentGuid
        val storage = requireContext().components.core.bookmarksStorage
        lifecycleScope.launch {
            // A moved node goes to the end of its new folder.
            storage.updateNode(node.guid, BookmarkInfo(parent, node.position.takeIf { parent == node.parentGuid }, title, url))
            findNavController().popBackStack()
        }
    }

    private fun displayDeleteBookmarkDialog() {
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(bookmarkNode?.takeIf { it.type == BookmarkNodeType.FOLDER }?.let { getString(R.string.bookmark_delete_folder_confirmation, it.title.orEmpty()) } ?: getString(R.string.bookmark_deletion_confirmation))
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                ShowDeleteBookmarkDialogAction(this, activity).invoke()
                dialog.dismiss()
            }
            .show()
    }

    /** Deletes the edited node from storage, then goes back (on the main thread). */
    fun deleteBookmark(activity: FragmentActivity): suspend CoroutineScope.() -> Unit = {
        activity.components.core.bookmarksStorage.deleteNode(guidToEdit)
        withContext(Dispatchers.Main) {
            if (isAdded) findNavController().popBackStack()
        }
    }
}
