/*
 * Shows the common sites as shortcuts in edit mode. The view binding is created in onCreateView,
 * filled in onViewCreated with the shortcut storage and the startup shortcuts, given its click and
 * edit callbacks, and dropped in onDestroyView.
 */
package com.talvono.browser.oversea.home.editshortcuts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.base.BaseAppViewModel
import com.talvono.browser.oversea.view.shortcut.ShortcutMode
import app.ui.binding.ShortcutPageBinding
import extensions.BookmarkFolderHelper

class CommonSitesFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, which the !! uses in onViewCreated
     * rely on.
     */
    private var binding: ShortcutPageBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ShortcutPageBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing it keeps the fragment from holding the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shortcutsStorage = BookmarkFolderHelper.requireComponents(this).core.shortcutsStorage
        // The view is bound to storage before the sites are shown and the callbacks are set.
        binding!!.shortcutView.bindView(viewLifecycleOwner, ShortcutMode.ModeEdit, shortcutsStorage)
        AppGlobals.initialized
        binding!!.shortcutView.showCommonSites(BaseAppViewModel.getStartupShortcuts())
        binding!!.shortcutView.setCallbacks(
            onShortcutClick = commonSiteClick(this),
            onShortcutEdit = EditCallback(this)
        )
    }
}
