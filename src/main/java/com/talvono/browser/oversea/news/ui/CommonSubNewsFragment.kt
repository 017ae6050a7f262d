/*
 * Shows one news category's stories as a refreshable list, pairing a fragment-scoped model that
 * loads stories and ads with an activity-scoped model that holds the tab list and initial ad
 * status. createContentView copies the startup config and the "tab" argument into the sub model,
 * wires the adapter, footer and swipe refresh, and, for the selected tab, follows the initial ad
 * status. Loads start from loadNewsIfNeeded when the page becomes visible or is retried, and from
 * reloadNewsList on swipe or from the adapter. Results come back through uiModel, which
 * onViewCreated turns into adapter pages or an error footer. The binding exists only between
 * createContentView and onDestroyView.
 */
package com.talvono.browser.oversea.news.ui

import ads.nativead.NativeAdItem
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.browser.binding.ContentBinding
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.data.bean.BaseBean
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.ui.base.LoadState
import news.ui.NewsAdapter
import news.ui.RefreshableFragment
import app.paging.LoadStateFooterAdapter
import mozilla.components.support.ktx.android.content.getColorFromAttr
import com.talvono.browser.oversea.news.ui.NewsViewModel2 as SubNewsViewModel
import java.util.UUID

class CommonSubNewsFragment : RefreshableFragment() {

    /**
     * Each tab fragment gets its own sub model, while newsViewModel is shared by every fragment of
     * the activity, so all tabs read the same tab list and initial ad status.
     */
    private val subViewModel by viewModels<SubNewsViewModel>()

    private val newsViewModel by activityViewModels<NewsViewModel>()

    /**
     * Null outside the view's lifetime; every binding!! below assumes the view still exists.
     */
    private var binding: ContentBinding? = null

    /**
     * The list's view id for the recommendations service: this list's pages continue one another,
     * and a later start's list is a new view that starts its category's stories again.
     */
    private val viewId = UUID.randomUUID().toString()

    /** A tapped story goes to the news page as its "news_click" result, which opens it. */
    private val adapter by lazy {
        NewsAdapter(requireContext(), lifecycleScope) { news, _ ->
            setFragmentResult("news_click", bundleOf(NEWS_CLICK_BUNDLE_KEY to news))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment, which can outlive its view, does not hold the
        // destroyed views.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()

        // destroyAds only walks the adapter items while the fragment still has a context.
        destroyAds()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebinds every row so shown items are drawn again under the new configuration.
        adapter.notifyDataSetChanged()
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val contentBinding = ContentBinding.inflate(inflater, container, false)
        binding = contentBinding

        // Only the first feed entry is used; with no startup config or no feeds, the sub model
        // keeps whatever feedConfig it already had.
        AppGlobals.baseAppViewModel.startupConfig?.feeds?.getOrNull(0)?.let {
            subViewModel.feedConfig = it
        }

        AppGlobals.baseAppViewModel.startupConfig?.let {
            it.taboola?.run {
                subViewModel.taboolaConfig = this
            }
        }

        // category and autoRefresh are set only when a tab is passed, but currentTab is set even
        // to null, and isCurrentTabSelected compares against it later.
        val tabBean = arguments?.getParcelable<TabBean>("tab")
        if (tabBean != null) {
            subViewModel.category = tabBean.placementName
            subViewModel.autoRefresh = tabBean.supportVideo
        }
        subViewModel.currentTab = tabBean

        contentBinding.refreshLayout.setColorSchemeColors(
            contentBinding.refreshLayout.context.getColorFromAttr(2130968890)
        )

        contentBinding.refreshLayout.setOnRefreshListener {
            reloadNewsList()
        }

        // The footer after the stories shows the load state, and its retry asks the adapter to
        // retry.
        val concatAdapter =
            adapter.withLoadStateFooter(LoadStateFooterAdapter {
                adapter.retry()
            })
        contentBinding.recyclerView.adapter = concatAdapter

        // The adapter's load-state callback reloads the list in the same way a swipe does.
        adapter.loadStateHolder = {
            reloadNewsList()
        }
        contentBinding.recyclerView.layoutManager = LinearLayoutManager(contentBinding.recyclerView.context)
        adapter.pageListener = this

        // Only the tab selected when the view is built follows the initial ad status; until the
        // LiveData has a value, the status counts as 0.
        if (isCurrentTabSelected()) {
            updateInitialAdStatus(newsViewModel.initialAdLiveData.value?.requestInitialAdStatus ?: 0)
            newsViewModel.initialAdLiveData.observe(viewLifecycleOwner) {
                updateInitialAdStatus(it!!.requestInitialAdStatus)
            }
        }

        return contentBinding.root
    }

    /**
     * Looks up the tab flagged selected in the shared list and compares titles with this
     * fragment's tab, read from the sub model once added and from the arguments otherwise; e.g.
     * selected "World" and own "World" gives true, and no loaded or selected tab gives false.
     */
    private fun isCurrentTabSelected(): Boolean {
        val tabsValue = newsViewModel.tabsLiveData.value
        val initialAdSupportTab = tabsValue?.firstOrNull { it.selected }?.tabBean
        if (initialAdSupportTab != null && initialAdSupportTab.title == (if (isAdded) subViewModel.currentTab else arguments?.getParcelable<TabBean>("tab"))?.title) {
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subViewModel.uiModel.observe(viewLifecycleOwner) {
            // Each event is taken once: the model keeps the last event of every kind.
            it.getNewsListSuccess?.takeUnless { event -> event.handled }?.let { event ->
                event.handled = true
                @Suppress("UNCHECKED_CAST")
                val (list, isRefresh, hasMore) = event.payload as Triple<List<BaseBean>, Boolean, Boolean?>
                binding!!.refreshLayout.isRefreshing = false
                adapter.submitPage(list, isRefresh, hasMore == true)
            }
            it.getNewsListError?.takeUnless { event -> event.handled }?.let { event ->
                event.handled = true
                binding!!.refreshLayout.isRefreshing = false
                adapter.updateLoadState(LoadState.ErrorState(Error("the news list could not be loaded")))
            }
            // A failed first page shows the list, whose footer offers to try again.
            if (it.getNewsListSuccess != null || it.getNewsListError != null) {
                showContent()
            } else {
                // Until a result of either kind arrives, the loading view shows.
                showLoading()
            }
        }
    }

    override fun onVisibleToUser() {
        if (!isAdded || isDetached) {
            return
        }

        // Points the adapter at the current view's lifecycle scope each time the page is shown,
        // since the view can be rebuilt between showings.
        adapter.lifecycleScope = viewLifecycleOwner.lifecycleScope

        loadNewsIfNeeded()
    }

    override fun onRetry() {
        if (!isAdded || isDetached) {
            return
        }

        // Retry returns to the top and forces a load even when stories are already shown.
        binding!!.recyclerView.scrollToPosition(0)
        loadNewsIfNeeded(true)
    }

    override fun onRefresh() {
        if (!isAdded || isDetached) {
            return
        }

        // Only moves the list back to its top; swipe loading goes through reloadNewsList.
        binding!!.recyclerView.scrollToPosition(0)
    }

    private fun showLoading() {
        binding!!.includedBinding.root.visibility = View.VISIBLE
        binding!!.hintView.visibility = View.GONE
    }

    private fun showContent() {
        binding!!.recyclerView.visibility = View.VISIBLE
        binding!!.includedBinding.root.visibility = View.GONE
        binding!!.hintView.visibility = View.GONE
    }

    private fun reloadNewsList() {
        // Requests stories with false where loadNewsIfNeeded passes true, keeps the same viewId,
        // and asks for ads as an inactive tab.
        if (isAdded && !isDetached && userVisibleHint && activity != null) {
            val context = requireContext()
            // loadNews
            subViewModel.getNewsList(false, viewId)

            subViewModel.getAdList(
                feedConfig = subViewModel.feedConfig,
                isActiveTab = false,
                context = context
            )
        }
    }

    fun loadNewsIfNeeded(isForcible: Boolean = false) {
        // Without isForcible a load runs only on an empty list: with 5 items and isForcible false
        // it returns here.
        if (!isAdded || isDetached || !userVisibleHint || activity == null || !(isForcible || adapter.items.size == 0)) {
            return
        }

        // A load already under way is not started a second time.
        if (adapter.loadState == LoadState.LoadingState) {
            return
        }

        if (adapter.items.isEmpty()) {
            showLoading()
        }

        binding!!.refreshLayout.isRefreshing = true
        // Marks the load as going, which the check above reads (the app left and come back to meanwhile).
        adapter.updateLoadState(LoadState.LoadingState)
        val context = requireContext()
        // Read before the requests, so ads are asked for as the active tab only when this tab is
        // the selected one.
        val isActiveTab = isCurrentTabSelected()
        // loadNews
        subViewModel.getNewsList(true, viewId)

        subViewModel.getAdList(
            feedConfig = subViewModel.feedConfig,
            isActiveTab = isActiveTab,
            context = context
        )
    }

    private fun destroyAds() {
        // Only native ad items hold an ad object to destroy; story items are passed over.
        if (context != null) {
            val items = adapter.items
            items.forEach { item ->
                if (item is NativeAdItem) {
                    item.original.destroy()
                }
            }
        }
    }

    private fun updateInitialAdStatus(requestInitialAdStatus: Int) {
        Log.e("NewsViewModel", "updateInitialAdStatus:".plus(requestInitialAdStatus))
        // The status goes into the sub model's pageIndex unchanged; status 2 also hands the sub
        // model an empty initial ad list.
        subViewModel.pageIndex = requestInitialAdStatus
        if (requestInitialAdStatus == 2) {
            subViewModel.updateInitialAdList(listOf())
        }
    }
}
