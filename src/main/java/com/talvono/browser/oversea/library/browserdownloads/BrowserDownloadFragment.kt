/*
 * Shows the library's downloads list and keeps it in step with the browser store's downloads.
 * onCreateView builds a screen store and a controller whose callbacks (open, menus, delete,
 * service actions) all lead back into this fragment. onViewCreated then mirrors the browser store
 * into the adapter, patching existing rows in place with payload notifications. Deletion runs
 * through a confirm dialog, then cancels each download in the service and removes it from the
 * browser store. The ids stay in a cancelled set, so later list updates skip them, and they are
 * removed once more when the view is destroyed.
 */
package com.talvono.browser.oversea.library.browserdownloads

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode
import com.talvono.browser.oversea.downloads.DownloadService
import com.talvono.browser.oversea.library.downloads.DownloadFragmentAction
import com.talvono.browser.oversea.library.downloads.DownloadFragmentState
import com.talvono.browser.oversea.library.downloads.DownloadFragmentStore
import app.download.DownloadHandler
import app.download.DownloadItem
import com.talvono.browser.oversea.library.downloads.DownloadStore
import components.StoreProvider
import app.ui.binding.ListStatusBinding
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadAdapter as DownloadInteractorImpl
import browser.downloads.ui.DownloadMenuItemClickListener
import downloadutils.downloadIconPath
import downloadutils.isDownloadServiceRunning
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.ext.getAppPreferences as settings
import ext.showToolbar
import ext.share
import mozilla.components.concept.engine.prompt.ShareData
import interaction.ToolbarVisibility
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.HashMap
import java.util.HashSet
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.feature.downloads.AbstractFetchDownloadService
import mozilla.components.lib.state.ext.consumeFrom
import mozilla.components.lib.state.ext.flowScoped
import utils.toFileSize

/**
 * Top level fragment for the "Downloads" section of the library.
 */
class BrowserDownloadFragment : Fragment(), ToolbarVisibility, MenuProvider {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each `binding!!` below assumes the view
     * currently exists.
     */
    private var binding: ListStatusBinding? = null
    /**
     * Assigned in onCreateView; the lazy adapter reads it on first access, so nothing may touch
     * the adapter before the view has been created.
     */
    lateinit var downloadInteractor: DownloadHandler
    private lateinit var downloadStore: DownloadFragmentStore

    /**
     * The last mode pushed to the adapter; onViewCreated compares each new state against it so
     * rows are rebound only when the mode actually changes.
     */
    private var selectionMode: DownloadFragmentState.Mode = DownloadFragmentState.Mode.Normal
    private var needsRefresh = false
    /**
     * Ids deleted on this screen. The download collector filters them out,
     * deleteDownloadItemsCoroutine adds to it on the main thread, and onDestroyView removes each
     * one from the browser store again.
     */
    val cancelledDownloadIds = HashSet<String>()

    /** The ids selected on this screen, read by the click listeners when they fire. */
    @JvmField val selectionHolder: SelectionHolder = object : SelectionHolder {
        // The getter reads the store's state on every access rather than capturing it once; before
        // onCreateView assigns downloadStore, reading it throws.
        override val selectedIds: Set<String> get() = downloadStore.state.mode.selectedItems
    }

    /**
     * Built once per fragment instance, on first access, around whichever interactor is assigned
     * at that moment.
     */
    private val adapter by lazy { DownloadInteractorImpl(downloadInteractor) }

    /**
     * Called because the fragment is registered as a menu provider in onViewCreated; each
     * invalidateOptionsMenu call rebuilds it, which is how the menu follows item count and mode.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // if there are no items, we don't show a menu at all
        if (adapter.items.isEmpty()) {
            return
        }

        // Normal mode gets the list menu and Editing the selection menu; the `when` covers both
        // modes, so a new mode would need its own resource here.
        val menuId = when (downloadStore.state.mode) {
            is DownloadFragmentState.Mode.Normal -> R.menu.downloads_menu
            is DownloadFragmentState.Mode.Editing -> R.menu.download_select_menu
        }
        menuInflater.inflate(menuId, menu)
    }

    override fun shouldHideToolbar(): Boolean = false

    fun deleteDownloadItems(items: Set<String>) {
        // Nothing is deleted until the user confirms; cancelling the dialog leaves the items and
        // the store untouched.
        ConfirmDialog(requireContext()).showIfAlive {
            setHeadingText(R.string.delete_downloads_title)
            setMessageText(R.string.delete_downloads_message)
            onConfirm = {
            // The fragment's view scope: this block's own lifecycleScope is the dialog's, which its dismissal cancels.
            viewLifecycleOwner.lifecycleScope.launch {
                deleteDownloadItemsCoroutine(items)
            }
            needsRefresh = true
        } }
    }

    /**
     * The cast assumes itemController is the DownloadStore built in onCreateView; back handling is
     * decided entirely by that controller.
     */
    override fun onBackPressed(): Boolean {
        val controller = downloadInteractor.itemController as DownloadStore
        return controller.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ListStatusBinding.inflate(inflater, container, false)
        // The factory lambda supplies a store that starts with no items in Normal mode; the list
        // fills only once the browser-store collector in onViewCreated emits.
        val store = StoreProvider.get(this) {
            DownloadFragmentStore(
                DownloadFragmentState(
                    items = emptyList(),
                    mode = DownloadFragmentState.Mode.Normal
                )
            )
        }
        downloadStore = store

        // The method references bind this fragment, so every controller action (open, menu
        // refresh, delete, row menu, service action) ends up in one of this fragment's functions.
        val controller = DownloadStore(
            store,
            ::openItem,
            ::invalidateOptionsMenu,
            ::deleteDownloadItems,
            ::openMenu,
            ::doAction
        )

        downloadInteractor = DownloadHandler(controller)

        return binding!!.root
    }

    /**
     * Switches the browsing mode first, when one is given, then looks the row up by id; lastOrNull
     * takes the last match if an id appears twice, and an unknown id does nothing.
     */
    private fun openItem(id: String, mode: BrowsingMode?) {
        mode?.let { (activity as HomeActivity).browsingModeManager.mode = it }
        val item = adapter.items.lastOrNull { it.id == id }
        item?.let {
            val filePath = item.filePath
            // When no file exists at the stored path, a retry is requested from the download
            // service instead of trying to open it.
            if (!File(filePath).exists()) {
                context?.let {
                    sendDownloadIntent(
                        it,
                        AbstractFetchDownloadService.ACTION_TRY_AGAIN,
                        item.id
                    )
                }
            } else {
                context?.let {
                    AbstractFetchDownloadService.openFile(
                        it.applicationContext,
                        item.fileName,
                        filePath,
                        item.contentType
                    )
                }
            }
        }
    }

    private fun invalidateOptionsMenu() {
        activity?.invalidateOptionsMenu()
    }

    /**
     * Builds a themed popup anchored at the row's end edge; the listener gets both the fragment
     * and the row, so its actions can call back here.
     */
    private fun openMenu(anchor: View, item: DownloadItem) {
        val menu = PopupMenu(
            ContextThemeWrapper(context, R.style.DownloadPopupMenu),
            anchor,
            Gravity.END
        )

        // Items without a URL get a reduced menu.
        val menuId = if (!item.url.isBlank()) {
            R.menu.download_item_menu
        } else {
            R.menu.download_item_menu_no_url
        }

        // Inflated through the activity's inflater; with no activity attached the popup is still
        // shown, but empty.
        activity?.menuInflater?.inflate(menuId, menu.menu)
        menu.setOnMenuItemClickListener(
            DownloadMenuItemClickListener(this@BrowserDownloadFragment, item)
        )

        menu.show()
    }

    /**
     * Matches the controller's callback signature and forwards to the shared companion sender.
     */
    private fun doAction(context: Context, downloadAction: String, downloadId: String) {
        sendDownloadIntent(context, downloadAction, downloadId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle at RESUMED, so the menu is contributed only while the view
        // is resumed and is removed with it.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Runs on every state change, but only a mode change touches the rows and the menu.
        consumeFrom(downloadStore) {
            if (selectionMode != it.mode) {
                selectionMode = it.mode
                // The rows show their check boxes and toggle on a tap while a selection lasts.
                adapter.selectionState = it.mode
                // The "update_mode" payload covers every row, letting the adapter rebind only what
                // depends on the mode instead of the whole row.
                adapter.notifyItemRangeChanged(0, adapter.items.size, "update_mode")
                activity?.invalidateOptionsMenu()
            }
        }

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        binding!!.messageText.setOnClickListener {
            // Tapping the message text acts like a back press through the activity's dispatcher.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding!!.titleText.setOnClickListener {
            // Dispatches the same action that the delete menu entry sends.
            downloadStore.dispatch(DownloadFragmentAction.DeleteMultiSelect)
        }

        // Collection is scoped to the view's lifecycle, so it stops when the view is destroyed; it
        // reacts only to the downloads map of the browser store.
        requireComponents.core.store.flowScoped(viewLifecycleOwner) { flow ->
            flow.map { state -> state.downloads.values }
                .distinctUntilChanged()
                .collect { downloads ->

                    // Did we navigate away from the fragment?
                    if (!isAdded) {
                        return@collect
                    }

                    // Cancelled ids are dropped, and the rest are sorted oldest first by creation
                    // time. An unknown length becomes "0" for contentLength and 0L for
                    // contentTotalLength.
                    val updateDownloads = downloads.filter {
                        !cancelledDownloadIds.contains(it.id)
                    }
                        .sortedBy { it.createdTime }
                        .map {
                            val contentLength = it.contentLength?.toString() ?: "0"
                            val icon = downloadIconPath(requireContext(), it)
                            val createTime = it.createdTime
                            DownloadItem(
                                id = it.id,
                                url = it.url,
                                fileName = it.fileName,
                                filePath = it.filePath,
                                contentLength = contentLength,
                                contentType = it.contentType,
                                status = it.status,
                                bytesCopied = it.currentBytesCopied,
                                contentTotalLength = it.contentLength ?: 0L,
                                iconPath = icon,
                                createTime = createTime
                            )
                        }

                    // Exactly one of the list and the empty hint is visible, decided by whether
                    // any download is left after filtering.
                    binding!!.recyclerView.visibility =
                        if (updateDownloads.isNotEmpty()) View.VISIBLE else View.GONE
                    binding!!.hintView.visibility =
                        if (updateDownloads.isEmpty()) View.VISIBLE else View.GONE

                    // Both lists have items: update the existing rows in place.
                    if (updateDownloads.isNotEmpty() && adapter.items.isNotEmpty()) {
                        // Each matched id is removed from this map while existing rows are walked,
                        // so whatever remains afterwards is a download that has no row yet.
                        val updatedDownloadMap = HashMap<String, DownloadItem>()
                        updateDownloads.forEach {
                            updatedDownloadMap[it.id] = it
                        }

                        // Positions of rows whose id no longer arrives in the update.
                        val deleteOrSelect = mutableListOf<Int>()
                        adapter.items.forEachIndexed { i, existingItem ->
                            val item = updatedDownloadMap.remove(existingItem.id)
                            if (item == null) {
                                deleteOrSelect.add(i) // If the modified item is null now, it means the item has been deleted
                            } else {
                                // Id, url, content type and icon are kept from the existing row;
                                // name, path, length, status, progress and time come from the
                                // update.
                                adapter.items[i] =
                                    DownloadItem(
                                        id = existingItem.id,
                                        url = existingItem.url,
                                        fileName = item.fileName,
                                        filePath = item.filePath,
                                        contentLength = item.contentLength,
                                        contentType = existingItem.contentType,
                                        status = item.status,
                                        bytesCopied = item.bytesCopied,
                                        contentTotalLength = item.contentTotalLength,
                                        iconPath = existingItem.iconPath,
                                        createTime = item.createTime
                                    )

                                // Each changed aspect gets its own payload, so one row can receive
                                // up to three notifications, e.g. a finishing download changing
                                // both progress and status gets "update_progress" and
                                // "update_status".
                                if (existingItem.bytesCopied != item.bytesCopied || existingItem.contentTotalLength != item.contentTotalLength) {
                                    adapter.notifyItemChanged(i, "update_progress")
                                }

                                if (existingItem.fileName != item.fileName || existingItem.filePath != item.filePath) {
                                    adapter.notifyItemChanged(i, "update_filename")
                                }

                                if (existingItem.status != item.status || existingItem.createTime != item.createTime) {
                                    adapter.notifyItemChanged(i, "update_status")
                                }
                            }
                        }
                        // Indices are collected during the loop and removed afterwards, so the
                        // list being iterated is not shrunk mid-loop; the last goes first, so a
                        // removal doesn't shift the rows still to go.
                        deleteOrSelect.asReversed().forEach { adapter.remove(it) }
                        // New downloads are appended after the existing rows, in the map's
                        // iteration order rather than the creation-time order used above.
                        val newItems = updatedDownloadMap.values
                        adapter.items.addAll(newItems)
                        // The insert range starts at the old size, e.g. 5 rows left after removals
                        // plus 2 new gives size 7, so rows 5 and 6 are announced.
                        adapter.notifyItemRangeInserted(adapter.items.size - newItems.size, newItems.size)

                        activity?.invalidateOptionsMenu()
                    } else {
                        adapter.updateData(updateDownloads)

                        activity?.invalidateOptionsMenu()
                    }
                }
        }
        // Clears the downloads red-dot flag and, when hosted by HomeActivity, asks it to refresh
        // the dot; any other host skips the refresh.
        with(requireContext().settings()) {
            shouldShowDownloadsRedDot = false
        }
        (activity as? HomeActivity)?.refreshDownloadsRedDot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes every id cancelled on this screen from the browser store again before the
        // binding is released.
        cancelledDownloadIds.forEach {
            requireComponents.useCases.downloadUseCases.removeDownload(it)
        }
        binding = null
    }

    /**
     * Shows used and total external storage; when storage isn't mounted it returns early, leaving
     * the bar and text as they were.
     */
    override fun onResume() {
        super.onResume()
        showToolbar(getString(R.string.library_downloads))
        val (totalSize, freeSize) = when {
            Environment.MEDIA_MOUNTED == Environment.getExternalStorageState() -> {
                val statFs = StatFs(Environment.getExternalStorageDirectory().path)
                val blockSizeLong = statFs.blockSizeLong
                // Both totals are block counts times block size, computed in Long so large volumes
                // don't overflow.
                Pair(statFs.blockCountLong * blockSizeLong, blockSizeLong * statFs.availableBlocksLong)
            }
            else -> null
        } ?: return

        val usedAndMaxStoreStringId = R.string.library_downloads_memory_message
        val usedSize: Long = totalSize - freeSize
        binding!!.loadingProgress.let {
            // 100 * used is taken as a Long before the division; e.g. 48 GB used of 64 GB gives
            // 75. A total of 0 gives NaN, which toInt turns into 0.
            val divisionPercent = (100 * usedSize).toFloat() / totalSize
            it.progress = divisionPercent.toInt()
        }
        binding!!.countText.text = requireContext().getString(
            usedAndMaxStoreStringId,
            usedSize.toFileSize(),
            totalSize.toFileSize()
        )
    }

    private suspend fun deleteDownloadItemsCoroutine(items: Set<String>) {
        // Deletion mode is entered before any work and left only after every id has been handled.
        downloadStore.dispatch(DownloadFragmentAction.EnterDeletionMode)
        withContext(Dispatchers.IO) {
            items.forEach {
                (downloadInteractor.itemController as DownloadStore).downloadFragmentStore.dispatch(
                    DownloadFragmentAction.AddPendingDeletion(it)
                )
                context?.let { it1 ->
                    sendDownloadIntent(
                        it1,
                        AbstractFetchDownloadService.ACTION_CANCEL,
                        it
                    )
                }
                // The set is changed on the main thread, where the collector reads it. The id is
                // added before removeDownload, so the store update that follows already filters it
                // out.
                withContext(Dispatchers.Main) { cancelledDownloadIds.add(it) }
                requireComponents.useCases.downloadUseCases.removeDownload(it)
            }
        }

        // Runs after withContext returns, back on the dispatcher of the launching scope.
        downloadStore.dispatch(DownloadFragmentAction.ExitDeletionMode)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            // In the list each entry starts a selection; in a selection it deletes (once confirmed) or shares the selected downloads
            // (the finished ones, as a row's own menu, which only a finished row has, shares).
            R.id.delete_downloads_multi_select -> {
                // The confirm dialog appears only for a non-empty selection, but the action is
                // dispatched either way.
                downloadStore.state.mode.selectedItems.takeIf { it.isNotEmpty() }?.let(::deleteDownloadItems)
                downloadStore.dispatch(DownloadFragmentAction.DeleteMultiSelect)
                true
            }

            R.id.share_downloads_multi_select -> {
                // Only selected rows whose status is COMPLETED are shared; if none qualify,
                // nothing is shared and only the action is dispatched.
                adapter.items.filter { it.id in downloadStore.state.mode.selectedItems && it.status == DownloadState.Status.COMPLETED }.takeIf { it.isNotEmpty() }
                    ?.let { items -> requireContext().share(items.map { ShareData(it.fileName, null, it.filePath) }) }
                downloadStore.dispatch(DownloadFragmentAction.ShareMultiSelect)
                true
            }
            else -> false
        }
    }

    companion object {
        /**
         * Sends a download action as a broadcast while the download service runs,
         * otherwise (and always for a retry) starts [DownloadService] with it.
         */
        @JvmStatic fun sendDownloadIntent(context: Context, actionToSend: String, downloadId: String) {
            // A retry always starts the service, even when the service is already running.
            if (AbstractFetchDownloadService.ACTION_TRY_AGAIN != actionToSend && isDownloadServiceRunning(
                    context
                )
            ) {
                Intent(actionToSend).apply {
                    // The broadcast goes only to this app's package and carries the id under
                    // "downloadId", while the service intent below uses "extra_download_id".
                    setPackage(context.applicationContext.packageName)
                    putExtra("downloadId", downloadId)
                }.also { context.sendBroadcast(it) }
            } else {
                Intent(context, DownloadService::class.java).apply {
                    action = actionToSend
                    putExtra("extra_download_id", downloadId)
                    // A retry also carries the INITIATED status, so the service gets a starting
                    // status along with the id.
                    if (AbstractFetchDownloadService.ACTION_TRY_AGAIN == actionToSend) {
                        putExtra(
                            AbstractFetchDownloadService.EXTRA_DOWNLOAD_STATUS,
                            DownloadState.Status.INITIATED
                        )
                    }
                }.also { context.startService(it) }
            }
        }
    }
}
