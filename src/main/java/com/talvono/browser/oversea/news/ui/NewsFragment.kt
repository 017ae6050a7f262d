package com.talvono.browser.oversea.news.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.google.android.material.tabs.TabLayoutMediator
import app.browser.binding.TabsBinding
import R6.SolnoLioListener
import news.ui.LazyVisibilityFragment
import news.ui.NewsTabsAdapter
import news.ui.RefreshableFragment
import com.talvono.browser.oversea.news.data.model.TabBean
import com.talvono.browser.oversea.news.ui.TabWrapperBean as Feed
import com.talvono.browser.oversea.news.data.bean.ClickableNewsBean as News

/**
 * Hosts the news feed tabs; selection callbacks refresh or retry the page currently shown.
 */
class NewsFragment : LazyVisibilityFragment(), SolnoLioListener {

  private var binding: TabsBinding? = null

  private val newsViewModel: NewsViewModel by activityViewModels()

  override fun onSelectionCleared() {
    if (isAdded && !isDetached) {
      val currentItem = binding!!.pager.currentItem
      // ViewPager2 tags its page fragments as "f" + item id
      val fragment = pagerAdapter.host.childFragmentManager
        .findFragmentByTag("f${pagerAdapter.getItemId(currentItem)}")
      if (fragment is RefreshableFragment)
        // Clearing a selection retries the current page; starting one refreshes it instead.
        fragment.onRetry()
    }
  }

  override fun onSelectionStarted() {
    if (isAdded && !isDetached) {
      val currentItem = binding!!.pager.currentItem
      // ViewPager2 tags its page fragments as "f" + item id
      val fragment = pagerAdapter.host.childFragmentManager
        .findFragmentByTag("f${pagerAdapter.getItemId(currentItem)}")
      if (fragment is RefreshableFragment)
        fragment.onRefresh()
    }
  }

  override fun createContentView(inflater: LayoutInflater, container: ViewGroup?) =
    inflater.inflate(R.layout.tabs, container, false).also { view ->
      binding = TabsBinding.bind(view)
    }

  override fun onVisibleToUser() {
    if (isAdded && !isDetached) {
      // Nothing to do once the page becomes visible.
    }
  }

  /**
   * Valid only between onViewCreated and onDestroyView, while binding is non-null.
   */
  private val pagerAdapter: NewsTabsAdapter
    get() = binding!!.pager.adapter as NewsTabsAdapter

  /** The tab shown when the view went (a story or the news settings opened); shown again if still chosen. */
  private var shownTab: TabBean? = null

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    // The pager restored its page by position; the chosen tabs may have moved since.
    val index = shownTab?.let { pagerAdapter.tabs.indexOf(it) } ?: -1
    if (index >= 0 && index != binding!!.pager.currentItem) binding!!.pager.setCurrentItem(index, false)
  }

  override fun onDestroyView() {
    binding?.let { shownTab = pagerAdapter.tabs.getOrNull(it.pager.currentItem) }
    super.onDestroyView()

    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val v = binding!!
    val adapter = NewsTabsAdapter(this)
    v.pager.adapter = adapter
    // Keeps one neighbouring page on each side alive while off screen.
    v.pager.offscreenPageLimit = 1
    TabLayoutMediator(v.tabLayout, v.pager) { tab, position ->
      tab.text = pagerAdapter.getTitle(position)
    }.attach()

    // Only the first feed is used; a missing config or empty feed list leaves feedConfig
    // unchanged.
    AppGlobals.baseAppViewModel.startupConfig?.let {
      it.feeds?.firstOrNull()?.apply {
        newsViewModel.feedConfig = this
      }
    }

    // Tied to viewLifecycleOwner, so the listener is removed with the view; bundles without a News
    // item are ignored. The item is handed on to the home screen, which opens it.
    childFragmentManager.setFragmentResultListener("news_click", viewLifecycleOwner) { _, bundle ->
      bundle.parcelable<News>(NEWS_CLICK_BUNDLE_KEY)?.let {
        newsViewModel.newsClick(it)
        setFragmentResult("news_click", bundle)
      }
    }
    childFragmentManager.setFragmentResultListener("news_sponsored_click", viewLifecycleOwner) { _, bundle ->
      bundle.getString(NEWS_SPONSORED_CLICK_BUNDLE_KEY)?.let {
        // A null url skips opening.
        context?.openNewsFeedUrl(it)
      }
    }
    binding!!.iconView.setOnClickListener {
      setFragmentResult("news_setting", Bundle(0))
    }
    // Tabs loaded before (coming back to the home) fill the pager now, so that it can restore
    // its page; observe before fetching so the loaded tabs reach updateTabs.
    newsViewModel.tabsLiveData.value?.let { updateTabs(it) }
    newsViewModel.tabsLiveData.observe(viewLifecycleOwner) { updateTabs(it) }
    if (pagerAdapter.tabs.isEmpty()) {
      newsViewModel.getAllTabs(requireContext())
    }
  }

  private fun updateTabs(tabs: List<Any?>) {
    // Entries that are not Feed are dropped.
    pagerAdapter.updateTabs(tabs.filterIsInstance<Feed>())
  }
}
