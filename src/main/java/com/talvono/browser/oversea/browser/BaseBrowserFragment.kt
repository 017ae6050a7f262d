package com.talvono.browser.oversea.browser

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.scale
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.ui.binding.BrowserFragmentBinding
import app.ids.BrowserDownloadTaskArgs
import app.ui.frame.MessageFactory
import app.ui.binding.HintBinding
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.ext.requireComponents
import mozilla.appservices.places.BookmarkRoot
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTab
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.browser.thumbnails.BrowserThumbnails
import com.talvono.browser.oversea.downloads.BrowserStartDownloadDialogFragment
import com.talvono.browser.oversea.downloads.DownloadService
import mozilla.components.feature.downloads.DownloadsFeature
import mozilla.components.feature.downloads.FetchDownloadManager
import mozilla.components.feature.app.links.AppLinksFeature
import mozilla.components.feature.prompts.PromptFeature
import mozilla.components.feature.session.SessionFeature
import mozilla.components.feature.session.SwipeRefreshFeature
import mozilla.components.feature.sitepermissions.SitePermissionsFeature
import mozilla.components.lib.state.ext.flowScoped
import ext.hideToolbar
import mozilla.components.support.base.feature.UserInteractionHandler
import mozilla.components.support.base.feature.ViewBoundFeatureWrapper
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged
import mozilla.components.browser.state.selector.selectedTab

/**
 * The browser screen's shared part: shows the engine session of [sessionId] (or of the selected
 * tab) and runs the browser features bound to the view.
 */
abstract class BaseBrowserFragment : Fragment(), UserInteractionHandler {
    private var _binding: BrowserFragmentBinding? = null
    val binding: BrowserFragmentBinding
        get() = _binding!!

    /** The tab this screen shows; null follows the selected tab. */
    var sessionId: String? = null

    @JvmField
    val sessionFeature = ViewBoundFeatureWrapper<SessionFeature>()

    @JvmField
    val thumbnailsFeature = ViewBoundFeatureWrapper<BrowserThumbnails>()

    @JvmField
    val sitePermissionsFeature = ViewBoundFeatureWrapper<SitePermissionsFeature>()

    /** Pull to refresh on the binding's swipeRefresh layout: a pull reloads the tab shown here. */
    @JvmField
    val swipeRefreshFeature = ViewBoundFeatureWrapper<SwipeRefreshFeature>()

    /** A page's downloads: each is asked about in [downloadPrompt] and fetched by the DownloadService. */
    @JvmField
    val downloadsFeature = ViewBoundFeatureWrapper<DownloadsFeature>()

    /** A page's alert, confirm and prompt dialogs, answered back to the page. */
    @JvmField
    val promptsFeature = ViewBoundFeatureWrapper<PromptFeature>()

    /** Links that the page hands to other apps (tel:, mailto:, intent:) open in them. */
    @JvmField
    val appLinksFeature = ViewBoundFeatureWrapper<AppLinksFeature>()

    /** The download dialog on screen, dismissed when another tab is selected. */
    @JvmField
    var downloadPrompt: DialogFragment? = null

    @JvmField
    var tabFinderDialogFragment: DialogFragment? = null

    /** Set with [dialog] while a tab preview is shown; the next tab selection restores its thumbnail. */
    var isPreviewPending = false
    lateinit var dialog: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_browser, container, false) as ConstraintLayout
        _binding = BrowserFragmentBinding(
            view,
            view.findViewById(R.id.bottomBar),
            view.findViewById(R.id.coordinatorLayout),
            view.findViewById(R.id.engineContainer),
            view.findViewById(R.id.engineView),
            view.findViewById(R.id.externalAppBottomBar),
            view.findViewById(R.id.toolbarContainer),
            view.findViewById(R.id.stubContainer),
            view.findViewById(R.id.swipeRefresh),
            HintBinding(view.findViewById(R.id.hintContainer)),
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val components = requireComponents
        val store = components.core.store
        val owner = viewLifecycleOwner

        sessionFeature.set(
            SessionFeature(store, components.useCases.sessionUseCases.goBack, binding.engineView, sessionId),
            owner,
            view,
        )
        swipeRefreshFeature.set(
            SwipeRefreshFeature(store, components.useCases.sessionUseCases.reload, binding.swipeRefresh, sessionId),
            owner,
            view,
        )
        thumbnailsFeature.set(BrowserThumbnails(context, binding.engineView, store), owner, view)
        sitePermissionsFeature.set(
            SitePermissionsFeature(
                context = context,
                sessionId = sessionId,
                onNeedToRequestPermissions = { requestPermissions(it, REQUEST_CODE_APP_PERMISSIONS) },
                store = store,
            ),
            owner,
            view,
        )

        // A question restored after a rotation has lost its answers: the downloads feature asks anew.
        (childFragmentManager.findFragmentByTag("BrowserStartDownloadDialogFragment") as? DialogFragment)?.dismissAllowingStateLoss()
        downloadsFeature.set(
            DownloadsFeature(
                context.applicationContext,
                store,
                components.useCases.downloadUseCases,
                onNeedToRequestPermissions = { requestPermissions(it, REQUEST_CODE_DOWNLOAD_PERMISSIONS) },
                downloadManager = FetchDownloadManager(context.applicationContext, store, DownloadService::class),
                tabId = sessionId,
                customFirstPartyDownloadDialog = { filename, size, positive, negative ->
                    showDownloadPrompt(filename.value, size.value, positive.value, negative.value)
                },
            ),
            owner,
            view,
        )
        promptsFeature.set(PromptFeature(store, sessionId, childFragmentManager), owner, view)
        appLinksFeature.set(
            AppLinksFeature(context, store, sessionId, loadUrlUseCase = components.useCases.sessionUseCases.loadUrl),
            owner,
            view,
        )
        store.flowScoped(owner) { TabSelectionObserver(this)(it) }
        store.flowScoped(owner) { LoadingStateObserver(this)(it) }
        // Leaves full screen when picture-in-picture changes, not on every state (that would leave it as soon as it is entered).
        store.flowScoped(owner) { TabSessionFlow(it, this).ifChanged { tab -> tab.content.pictureInPictureEnabled }.collect(BackPressCollector(this)) }
        // Once per finished load or tab shown: a saved picture is a state change of its own, which would ask again.
        store.flowScoped(owner) { ProgressFilterFlow(ProgressMapFlow(it.ifChanged { s -> s.selectedTab?.let { tab -> tab.id to tab.content.progress } })).collect(ThumbnailCollector(this)) }
    }

    /** Shows or hides the page-loading indicator. */
    fun updateLoading(loading: Boolean) {
        _binding?.swipeRefresh?.isRefreshing = loading
    }

    /** Shows [tabId]'s last thumbnail, [width] pixels wide, behind the page until it draws. */
    fun restoreThumbnail(tabId: String, store: BrowserStore, context: Context, width: Int) {
        val thumbnail = store.state.findTab(tabId)?.content?.thumbnail ?: return
        val height = thumbnail.height * width / thumbnail.width.coerceAtLeast(1)
        binding.engineContainer.background =
            BitmapDrawable(context.resources, thumbnail.scale(width, height.coerceAtLeast(1)))
    }

    /** Shows the plain page area in [view] again, with no thumbnail behind it. */
    fun showPlaceholder(view: View) {
        view.findViewById<View>(R.id.engineContainer)?.background = null
    }

    /**
     * Asks before a page's download starts (BrowserStartDownloadDialogFragment with its filename
     * and content_size arguments): its download button starts the download, under the name given
     * in its rename dialog if any, and the download is dropped from the tab when the dialog goes.
     */
    private fun showDownloadPrompt(filename: String, contentSize: Long, positive: () -> Unit, negative: () -> Unit) {
        val download = requireComponents.core.store.state.findTabOrCustomTabOrSelectedTab(sessionId)?.content?.download
        var renamed: String? = null
        downloadPrompt = BrowserStartDownloadDialogFragment().apply {
            arguments = Bundle().apply {
                putString("filename", filename)
                putLong("content_size", contentSize)
            }
            onFilenameChanged = { renamed = it }
            onPositiveClick = {
                val name = renamed
                if (name == null || download == null) positive()
                else downloadsFeature.withFeature { it.startDownload(download.copy(fileName = name)) }
                // Then, as PromptRequestHandler's default case does: the downloads red dot is set
                // and the download's task page opens over the browser.
                requireContext().getAppPreferences().shouldShowDownloadsRedDot = true
                (activity as? HomeActivity)?.refreshDownloadsRedDot()
                download?.let { MessageFactory.navigate(findNavController(), R.id.browserFragment, BrowserDownloadTaskArgs(it.id)) }
            }
            onDismissCallback = negative
        }.also { it.show(childFragmentManager, "BrowserStartDownloadDialogFragment") }
    }

    /** Bookmarks [url] under the mobile bookmarks unless it is bookmarked already. */
    suspend fun runBookmarkTapped(title: String?, url: String?) {
        if (url == null) return
        val storage = requireComponents.core.bookmarksStorage
        if (storage.getBookmarksWithUrl(url).none { it.url == url }) {
            storage.addItem(BookmarkRoot.Mobile.id, url, title.orEmpty(), null)
        }
    }

    /** Hands [download] to the tab this screen shows, for the downloads feature to fetch. */
    fun handleDownload(context: Context, download: DownloadState) {
        val store = context.components.core.store
        val tab = store.state.findTabOrCustomTabOrSelectedTab(sessionId) ?: return
        store.dispatch(ContentAction.UpdateDownloadAction(tab.id, download))
    }

    override fun onBackPressed(): Boolean {
        if (!isAdded) return false
        val session = requireComponents.core.store.state.findTabOrCustomTabOrSelectedTab(sessionId)
        if (session?.content?.fullScreen == true) {
            session.engineState.engineSession?.exitFullScreenMode()
            return true
        }
        return sessionFeature.onBackPressed()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_CODE_APP_PERMISSIONS) {
            sitePermissionsFeature.withFeature { it.onPermissionsResult(permissions, grantResults) }
        } else if (requestCode == REQUEST_CODE_DOWNLOAD_PERMISSIONS) {
            downloadsFeature.withFeature { it.onPermissionsResult(permissions, grantResults) }
        }
    }

    override fun onResume() {
        super.onResume()
        // The page has its own toolbar: the host's title bar hides, as on the home screen.
        hideToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val REQUEST_CODE_DOWNLOAD_PERMISSIONS = 1
        const val REQUEST_CODE_APP_PERMISSIONS = 3
    }
}
