/*
 * Lists visited sites so each can be added to or removed from the shortcuts. onViewCreated puts a
 * FavoriteSitesAdapter in the recycler view. Then, in a coroutine tied to the view lifecycle, it
 * loads detailed visits from history storage, submits them as FavoriteSiteItems, and switches
 * between the list and the hint view. The same coroutine then observes the saved shortcuts and
 * keeps each item's added flag matching them.
 */
package com.talvono.browser.oversea.home.editshortcuts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.LinearLayoutManager
import callbacks.SiteCallback
import app.ui.binding.HistoryListBinding
import extensions.BookmarkFolderHelper
import favorites.FavoriteSiteItem
import favorites.FavoriteSitesAdapter

class FavoriteSitesFragment : Fragment() {

    /**
     * Non-null only while the view exists, which matches the view-lifecycle scope the coroutine
     * runs in.
     */
    private var binding: HistoryListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        HistoryListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = FavoriteSitesAdapter(null)
        adapter.siteClickListener = MenuWrapper(this)
        adapter.siteEditListener = SiteCallback(this, 1)

        with(binding!!) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
        }
        viewLifecycleOwner.lifecycleScope.launch {
            val sites = BookmarkFolderHelper.requireComponents(this@FavoriteSitesFragment).core.historyStorage
                .getDetailedVisits(0, System.currentTimeMillis())
            val items = sites.map { FavoriteSiteItem(it) }
            adapter.submitList(items)
            // Empty history hides the list and shows the hint; any items do the reverse.
            val hasItems = items.isNotEmpty()
            binding!!.recyclerView.isVisible = hasItems
            binding!!.hintView.isGone = hasItems
            val shortcutsStorage = BookmarkFolderHelper.requireComponents(this@FavoriteSitesFragment).core.shortcutsStorage
            // Keep each item's added state in step with the saved shortcuts.
            shortcutsStorage.database.observeShortcuts().collect { shortcuts ->
                val shortcutUrls = shortcuts.map { it.url }.toHashSet()
                adapter.items.forEachIndexed { index, item ->
                    val shouldBeAdded = item.site.url in shortcutUrls
                    // Only items whose flag changed are redrawn, so one newly saved shortcut URL
                    // leads to one notifyItemChanged call.
                    if (item.added != shouldBeAdded) {
                        item.added = shouldBeAdded
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }
}
