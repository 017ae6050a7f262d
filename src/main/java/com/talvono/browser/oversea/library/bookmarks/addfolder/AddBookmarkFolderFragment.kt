package com.talvono.browser.oversea.library.bookmarks.addfolder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.bookmarks.args.AddFolderToSelectFolderArgs
import bookmarkstore.BookmarksSharedState
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.library.bookmarks.rootTitles
import com.talvono.browser.oversea.library.bookmarks.folderTitle
import ext.nav
import ext.showToolbar
import kotlinx.coroutines.launch
import mozilla.appservices.places.BookmarkRoot

/**
 * Makes a bookmark folder: its name, and its parent, the shared selected folder (the folder the
 * list shows, or one picked on the select-folder screen that the parent row opens), else the
 * mobile root. Save adds the folder to the bookmark storage and goes back.
 */
class AddBookmarkFolderFragment : Fragment() {

    private val sharedViewModel: BookmarksSharedState by activityViewModels()

    private lateinit var titleInput: EditText

    /** The typed name, kept while the folder picker is shown. */
    private var typedTitle = ""

    /** The shared selected folder, unless it is the places root (the list's Desktop bookmarks), which holds no folder of the user's. */
    private val parentFolder
        get() = sharedViewModel.selectedFolder?.takeUnless { it.guid == BookmarkRoot.Root.id }

    private val parentGuid: String
        get() = parentFolder?.guid ?: BookmarkRoot.Mobile.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        titleInput = EditText(context).apply {
            setHint(R.string.bookmark_folder_name_hint)
            isSingleLine = true
            setText(typedTitle)
        }
        val parentView = TextView(context).apply {
            val title = parentFolder?.let { folderTitle(context, it) } ?: rootTitles(context, true).getValue("mobile")
            text = getString(R.string.bookmark_parent_folder, title)
            // ClickHandler's case 0: the picker, offering to make a folder there too.
            setOnClickListener {
                typedTitle = titleInput.text.toString()
                nav(R.id.bookmark_folder_dest, AddFolderToSelectFolderArgs(true))
            }
        }
        val save = Button(context).apply {
            setText(android.R.string.ok)
            setOnClickListener { save() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleInput)
            addView(parentView)
            addView(save)
        }
    }

    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.bookmark_add_folder))
    }

    private fun save() {
        val title = titleInput.text.toString()
        val storage = requireContext().components.core.bookmarksStorage
        lifecycleScope.launch {
            storage.addFolder(parentGuid, title)
            findNavController().popBackStack()
        }
    }
}
