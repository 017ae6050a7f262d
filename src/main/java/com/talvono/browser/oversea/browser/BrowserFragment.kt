package com.talvono.browser.oversea.browser

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.findNavController
import app.browser.callbacks3.HitResultAction
import app.functions.MultiActionLambda
import app.ui.autocomplete.SwitchingLambda
import com.google.android.material.snackbar.Snackbar
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.components.bottombar.BrowserBottomBarView
import com.talvono.browser.oversea.components.toolbar.BrowserBottomBarInteractor
import com.talvono.browser.oversea.components.toolbar.DefaultBrowserToolbarController
import com.talvono.browser.oversea.components.toolbar.DefaultToolbarIntegration
import com.talvono.browser.oversea.components.toolbar.ToolbarIntegration
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.home.HomeScreenViewModel
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.selector.selectedTab
import mozilla.components.browser.state.state.SessionState
import mozilla.components.browser.state.state.TabSessionState
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.toolbar.BrowserToolbar
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.HitResult
import mozilla.components.feature.contextmenu.ClipboardText
import mozilla.components.feature.contextmenu.ContextMenuCandidate
import mozilla.components.feature.contextmenu.ContextMenuFeature
import mozilla.components.feature.contextmenu.ContextMenuUseCases
import mozilla.components.feature.findinpage.view.FindInPageBar
import mozilla.components.feature.findinpage.view.FindInPageView
import mozilla.components.feature.tabs.WindowFeature
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.ViewBoundFeatureWrapper

/**
 * The browser screen of the normal and private tabs: shows the selected tab under its toolbar and
 * goes back home when the restored tabs hold none to show.
 */
class BrowserFragment : BaseBrowserFragment() {

    @JvmField
    val toolbarIntegration = ViewBoundFeatureWrapper<ToolbarIntegration>()

    /** A long press on a link, an image or an address opens the menu of [contextMenuCandidates]. */
    @JvmField
    val contextMenuFeature = ViewBoundFeatureWrapper<ContextMenuFeature>()

    /** A page's new window (window.open, a target=_blank link) opens in a new tab. */
    @JvmField
    val windowFeature = ViewBoundFeatureWrapper<WindowFeature>()

    private val homeViewModel: HomeScreenViewModel by activityViewModels()

    /** The selected tab, or null when there is none. */
    val tabSession: TabSessionState?
        get() = requireComponents.core.store.state.selectedTab

    /** The same tab as [tabSession], under the name ProviderSwitch reads. */
    val currentTab: TabSessionState?
        get() = tabSession

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity() as HomeActivity
        val toolbar = BrowserToolbar(requireContext())
        binding.toolbarContainer.addView(toolbar)
        toolbarIntegration.set(
            DefaultToolbarIntegration(requireContext(), toolbar, activity.browsingModeManager.mode.isPrivate),
            viewLifecycleOwner,
            view,
        )

        val store = requireComponents.core.store
        val navController = findNavController()
        val bottomBar = binding.bottomBar
        val toolbarController = DefaultBrowserToolbarController(
            store, requireComponents.useCases.tabsUseCases, activity, navController, binding.engineView,
            homeViewModel, sessionId, { goHome -> goHome() }, onDismiss = {}, onItemSelected = {},
        )
        // A tap on the toolbar's address opens the search dialog over this tab (the controller's
        // ToolbarDirections) instead of editing in place.
        toolbar.display.setOnUrlClickListener {
            toolbarController.handleToolbarClick()
            false
        }
        // The bar's buttons and its menu act on the tab shown here: sessionId, else the selected tab.
        // Each newly selected tab gets a bar of its own: the last one stops following its tab (a
        // task its menu started, such as Exit, runs on) and all end with this view.
        val tabBars = mutableListOf<LifecycleRegistry>()
        // An open find bar closes: its matches are cleared and it stops following its tab.
        fun closeFindBar() = binding.root.findViewById<FindInPageBar?>(R.id.findInPageBar)?.takeIf { it.isVisible }?.listener?.onClose()
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                tabBars.forEach { it.currentState = Lifecycle.State.DESTROYED }
                closeFindBar() // it goes with the view
            }
        })
        store.flowScoped(viewLifecycleOwner) { flow ->
            flow.map { sessionId ?: it.selectedTabId.orEmpty() }.distinctUntilChanged().collect { tabId ->
                tabBars.lastOrNull()?.currentState = Lifecycle.State.CREATED
                // An open find bar searched the tab shown before: it closes.
                closeFindBar()
                val owner = object : LifecycleOwner { override val lifecycle = LifecycleRegistry(this) }
                tabBars += owner.lifecycle.apply { currentState = Lifecycle.State.RESUMED }
                BrowserBottomBarView(
                    requireContext(), owner, activity, navController, store,
                    BrowserBottomBarInteractor(store, requireComponents.useCases.sessionUseCases, navController, toolbarController, sessionId) {
                        bottomBar.menuButton.performClick()
                    },
                    tabId, bottomBar, ::showFindInPage,
                )
            }
        }

        contextMenuFeature.set(
            ContextMenuFeature(
                store, contextMenuCandidates(BrowserSnackbarDelegate(binding.engineContainer)), binding.engineView,
                ContextMenuUseCases(store), sessionId,
            ),
            viewLifecycleOwner,
            view,
        )
        windowFeature.set(WindowFeature(store, requireComponents.useCases.tabsUseCases), viewLifecycleOwner, view)

        val observer = RestoreCompleteObserver(store, activity, navController)
        store.flowScoped(viewLifecycleOwner) { observer(it) }
    }

    /**
     * The long-press menu's entries. The link entries show for an http(s) link whose scheme the
     * tab loads (SwitchingLambda case 3 and HitResultAction case 1, with MultiActionLambda's
     * always-true extra check); a new tab opens behind this one, with a snackbar to switch to it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun contextMenuCandidates(snackbar: ContextMenuCandidate.SnackbarDelegate): List<ContextMenuCandidate> {
        val context = requireContext()
        val tabsUseCases = requireComponents.useCases.tabsUseCases
        val isLink = SwitchingLambda(MultiActionLambda(4), 3) as (SessionState, HitResult) -> Boolean
        val isPrivateLink = HitResultAction(MultiActionLambda(4), 1) as (SessionState, HitResult) -> Boolean
        // private null: in the mode of the long-pressed tab.
        fun openInTab(private: Boolean?, message: Int): (SessionState, HitResult) -> Unit = { tab, hit ->
            val id = tabsUseCases.addTab(ClipboardText.urlOf(hit), selectTab = false, parentId = tab.id, private = private ?: tab.content.private)
            snackbar.show(binding.engineContainer, message, Snackbar.LENGTH_LONG, R.string.context_menu_switch) { tabsUseCases.selectTab(id) }
        }
        return listOf(
            ContextMenuCandidate(
                "open_in_new_tab", getString(R.string.context_menu_open_in_new_tab), isLink,
                openInTab(null, R.string.context_menu_new_tab_opened),
            ),
            ContextMenuCandidate(
                "open_in_private_tab", getString(R.string.context_menu_open_in_private_tab),
                { tab, hit -> !tab.content.private && isPrivateLink(tab, hit) },
                openInTab(true, R.string.context_menu_private_tab_opened),
            ),
            ContextMenuCandidate("copy_link", getString(R.string.context_menu_copy_link), isLink) { _, hit ->
                val url = ClipboardText.urlOf(hit)
                context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText(url, url))
                snackbar.show(binding.engineContainer, R.string.context_menu_link_copied, Snackbar.LENGTH_SHORT)
            },
            ContextMenuCandidate("share_link", getString(R.string.context_menu_share_link), isLink) { _, hit ->
                val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, ClipboardText.urlOf(hit))
                startActivity(Intent.createChooser(share, getString(R.string.share_via)))
            },
            ContextMenuCandidate(
                "save_image", getString(R.string.context_menu_save_image), { _, hit -> hit is HitResult.IMAGE || hit is HitResult.IMAGE_SRC },
                { tab, hit ->
                    // An inline (data:) picture's name is not in its base64 text; its type is in its header.
                    val type = hit.src.takeIf { it.startsWith("data:") }?.substringAfter("data:")?.substringBefore(',')?.substringBefore(';')
                    val name = if (type == null) URLUtil.guessFileName(hit.src, null, null)
                        else "image." + (android.webkit.MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "bin")
                    handleDownload(context, DownloadState(hit.src, fileName = name, contentType = type, referrerUrl = tab.content.url, sessionId = tab.id, private = tab.content.private))
                },
            ),
            ContextMenuCandidate(
                "add_to_contact", getString(R.string.context_menu_add_to_contact), { _, hit -> hit is HitResult.EMAIL },
                HitResultAction(context, 2) as (SessionState, HitResult) -> Unit,
            ),
        )
    }

    /**
     * The menu's "Find in page": the bar in the binding's stub finds its query in the shown tab,
     * steps through the matches and shows their count; closing it clears the matches.
     */
    private fun showFindInPage() {
        val session = requireComponents.core.store.state.findTabOrCustomTabOrSelectedTab(sessionId)
            ?.engineState?.engineSession ?: return
        val bar = binding.root.findViewById(R.id.findInPageBar)
            ?: binding.stubContainer.inflate() as FindInPageBar
        // An open bar is only focused again: its observer is registered already.
        if (bar.isVisible && bar.listener != null) return bar.focus()
        val results = object : EngineSession.Observer {
            override fun onFindResult(activeMatchOrdinal: Int, numberOfMatches: Int, isDoneCounting: Boolean) =
                bar.displayResult(activeMatchOrdinal, numberOfMatches, isDoneCounting)
        }
        session.register(results)
        bar.listener = object : FindInPageView.Listener {
            override fun onPreviousResult() = session.findNext(false)
            override fun onNextResult() = session.findNext(true)
            override fun onFindAll(query: String) = session.findAll(query)
            override fun onClearMatches() = session.clearFindMatches()
            override fun onClose() {
                session.unregister(results)
                session.clearFindMatches()
                bar.clear()
                bar.isVisible = false
            }
        }
        bar.isVisible = true
        bar.focus()
    }
}
