/*
 * Shows the news tabs in a draggable RecyclerView and saves their order and selection to the
 * activity-scoped NewsViewModel when the fragment stops. The view model feeds tabs to an observer.
 * Tabs are fetched only when it holds none. The binding is non-null only between onCreateView and
 * onDestroyView, and onViewCreated and onResume rely on that order through binding!!.
 */
package com.talvono.browser.oversea.home.news

import adapters.NewsSettingAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import com.talvono.browser.oversea.NavHostActivity
import ext.showToolbar
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.news.ui.NewsViewModel
import app.ui.binding.ScrollRecyclerBinding
import app.home.listeners.ActionHandler
import app.helpers.ActionDispatcher as StringBuilderUtil
import java.util.Collections

class NewsSettingFragment : Fragment() {

    private val viewModel: NewsViewModel by activityViewModels()

    private val adapterDelegate = lazy { NewsSettingAdapter() }
    /**
     * Created on first access and kept for the fragment's lifetime, so the same adapter and its
     * tab list outlive each view.
     */
    val adapter by adapterDelegate

    private var binding: ScrollRecyclerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_news_setting, container, false)
        binding = ScrollRecyclerBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onResume() {
        super.onResume()

        (activity as NavHostActivity).binding.onFragmentResumed()
        showToolbar(getString(R.string.preferences_news_settings))

        // A view keeps one insets listener, so setting it on each resume replaces the earlier one.
        binding!!.run { ViewCompat.setOnApplyWindowInsetsListener(recyclerView, StringBuilderUtil(13)) }
    }

    /**
     * Because map uses apply, the tab objects are changed in place, so the adapter's own list also
     * ends up all selected.
     */
    override fun onStop() {
        super.onStop()

        // When no tab is selected, all tabs are selected before saving.
        viewModel.run { if (adapter.tabs.any { it.selected }) updateTabs(adapter.tabs) else updateTabs(
            adapter.tabs.map { it.apply { selected = true } })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.adapter = adapter

        // Tabs marked as top can neither be dragged nor be moved past.
        val callback = ItemMoveCallback(
            movementFlags = { position -> if (adapter.tabs[position].tabBean.top) 0 else ItemTouchHelper.UP or ItemTouchHelper.DOWN },
            onMove = { fromPosition, toPosition ->
                if (!adapter.tabs[fromPosition].tabBean.top && !adapter.tabs[toPosition].tabBean.top) {
                    // Adjacent swaps shift the items in between by one. Moving 1 to 4 swaps (1,2),
                    // (2,3), (3,4), and moving 4 to 1 swaps (4,3), (3,2), (2,1).
                    if (fromPosition < toPosition) {
                        for (i in fromPosition until toPosition) {
                            Collections.swap(adapter.tabs, i, i + 1)
                        }
                    } else {
                        for (i in fromPosition downTo toPosition + 1) {
                            Collections.swap(adapter.tabs, i, i - 1)
                        }
                    }
                    // Notified after the list is reordered, so the adapter's data matches the rows
                    // being animated.
                    adapter.notifyItemMoved(fromPosition, toPosition)
                    true
                } else {
                    false
                }
            }
        )
        val touchHelper = ItemTouchHelper(callback)
        // With default settings, a long press on a row starts the drag.
        touchHelper.attachToRecyclerView(binding!!.recyclerView)

        viewModel.tabsLiveData.observe(viewLifecycleOwner, ActionHandler(this, 9))
        // Skipping the fetch when tabs exist keeps the list already held by the shared view model
        // from being reloaded.
        if (viewModel.tabsLiveData.value.isNullOrEmpty()) viewModel.getAllTabs(requireContext())
    }


}
