/*
 * Packs many unrelated callbacks into one Function1: caseIndex picks a branch of invoke, and
 * target holds the object that branch works on, cast back to the type the branch expects. The
 * branches place a child, apply download and history-group states to fragments, cancel a JS dialog
 * result, set up a confirm dialog, merge search text, set a flag, show weather and notify the
 * widget, read the downloads table, dismiss the tabs tray, copy a UI state and check a
 * user-agreement response. Every branch reads target and the argument by unchecked casts, so the
 * caller must pair caseIndex with matching types or a ClassCastException is thrown.
 */
package app.browser.ui

import android.content.ComponentName
import android.content.Intent
import android.view.ViewGroup
import android.webkit.JsResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.agreement.UserAgreementUpdateDialogFragment
import app.support3.AppWidgetManagerHolder
import app.support3.PackageChecker
import app.dialogs.ConfirmDialog
import app.download.DownloadEntry
import app.download.DownloadRowMapper
import com.talvono.browser.oversea.ext.settings
import app.history.metadata.HistoryMetadataGroupState
import app.home.ui.HomeScreenUiModel
import app.ui.action.UiAction
import app.ui.state.UiState
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.appwidget.BrowserAppWidget
import com.talvono.browser.oversea.base.data.model.AgreementInfoResponse
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadFragment
import com.talvono.browser.oversea.library.downloads.DownloadFragmentAction
import com.talvono.browser.oversea.library.downloads.DownloadFragmentState
import com.talvono.browser.oversea.library.downloads.DownloadStore
import com.talvono.browser.oversea.library.historymetadata.HistoryMetadataGroupFragment
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment
import com.talvono.browser.oversea.search.suggestion.SuggestionClearCallback
import com.talvono.browser.oversea.tabstray.TabsTrayFragment
import com.talvono.browser.oversea.view.HomeWeatherView

/**
 * target is the captured receiver of the chosen branch; caseIndex 0 to 11 picks a named branch,
 * and any other value falls through to the agreement handling after the when.
 */
class DispatchingLambda(val target: Any?, val caseIndex: Int) : Function1<Any?, Any?> {

    /**
     * Wraps a no-argument function as case 7.
     */
    constructor(function: () -> Any?) : this(function, 7)

    /**
     * Returns Unit in every branch except 7 (the wrapped function's result), 9 (the list of
     * download entries) and 11 (a copied UiState).
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            // Places the captured placeable at the origin of the placement scope passed as the
            // argument.
            0 -> {
                val scope = p1 as Placeable.PlacementScope
                val placeable = target as Placeable
                with(scope) { placeable.placeRelative(0, 0) }
                return Unit
            }
            // Applies a download-fragment state: toggles the edit and select bars when the mode
            // changes, refreshes once deletion ends, then updates the adapter, buttons, progress
            // bar and menu.
            1 -> {
                val state = p1 as DownloadFragmentState
                val fragment = target as BrowserDownloadFragment
                val previousMode = fragment.selectionMode
                fragment.selectionMode = state.mode
                // Compares mode classes, not values, so a change of selected items within the same
                // mode skips the bar toggling and the onModeChanged callback.
                if (fragment.selectionMode::class.java != previousMode::class.java) {
                    val binding = fragment.binding!!
                    binding.editModeView.isVisible = fragment.selectionMode is DownloadFragmentState.Mode.Editing
                    val binding2 = fragment.binding!!
                    binding2.selectModeView.isVisible = fragment.selectionMode is DownloadFragmentState.Mode.Selecting
                    val downloadInteractor = fragment.downloadInteractor
                    (downloadInteractor.controller as DownloadStore).onModeChanged.invoke()
                }
                // needsRefresh carries the previous isDeletingItems value across calls, so the end
                // of a deletion can be detected.
                val wasDeleting = fragment.needsRefresh
                val isDeleting = state.isDeletingItems
                fragment.needsRefresh = isDeleting
                // Refresh is dispatched only on the true-to-false edge of isDeletingItems and only
                // when the adapter holds no items; e.g. previously true, now false, zero items
                // gives Refresh.
                if (wasDeleting != isDeleting && !isDeleting && fragment.getAdapter().items.isEmpty()) {
                    fragment.downloadStore.dispatch(DownloadFragmentAction.Refresh)
                }
                val downloadAdapter = fragment.getAdapter()
                downloadAdapter.mode = fragment.selectionMode
                // After the adapter's mode is set, each existing row is notified with the
                // update_mode payload, so rows rebind against the new mode.
                downloadAdapter.items.forEachIndexed { index, _ ->
                    downloadAdapter.notifyItemChanged(index, "update_mode")
                }
                val binding3 = fragment.binding!!
                // Delete is enabled only when at least one item is selected.
                binding3.deleteButton.isEnabled = fragment.selectionMode.selectedItems.isNotEmpty()
                val binding4 = fragment.binding!!
                // All count as selected when the selected count equals the adapter's item count;
                // with zero items and zero selected this is also true.
                val allSelected = fragment.selectionMode.selectedItems.size == fragment.getAdapter().items.size
                binding4.selectAllButton.setText(if (allSelected) 2131951903 else 2131951906)
                val binding5 = fragment.binding!!
                binding5.progressBar.isVisible = isDeleting
                // Rebuilds the options menu for the new state; skipped when the fragment has no
                // activity.
                fragment.activity?.invalidateOptionsMenu()
                return Unit
            }
            // Applies a history-group state: swaps list and empty view, pushes selection and
            // pending deletions to the adapter, rebinds the visible rows and switches the toolbar
            // mode.
            2 -> {
                val state = p1 as HistoryMetadataGroupState
                val fragment = target as HistoryMetadataGroupFragment
                val groupView = fragment.historyMetadataGroupView!!
                val binding = groupView.binding
                val historyMetadataGroupList = binding.historyMetadataGroupList
                // isInvisible keeps the list's layout space while hidden, whereas the empty view
                // is gone when not visible.
                historyMetadataGroupList.isInvisible = state.isEmpty
                val historyMetadataGroupEmptyView = binding.historyMetadataGroupEmptyView
                historyMetadataGroupEmptyView.isVisible = state.isEmpty
                val items = state.items
                val selectedHistoryItems = items.filter { it.selected }.toSet()
                val groupAdapter = groupView.adapter
                // Selection and pending deletions are set before submitList so the new list binds
                // with them.
                groupAdapter.pendingDeletionItems = state.pendingDeletionItems
                groupAdapter.selectedHistoryItems = selectedHistoryItems
                groupAdapter.submitList(items)
                val layoutManager = groupView.layoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Widens the range by one row above when the first visible position is above zero;
                // e.g. visible 3 to 7 gives start 2 and count 6.
                val rangeStart = if (firstVisible > 0) firstVisible - 1 else firstVisible
                // A last visible position of -1 means no row is laid out; a fixed count of 2 is
                // used then.
                val rangeCount = when (lastVisible) {
                    -1 -> 2
                    else -> lastVisible - rangeStart + 1
                }
                groupAdapter.notifyItemRangeChanged(rangeStart, rangeCount)
                // With nothing selected the normal title is shown; otherwise a selecting title
                // formatted with the selected count, read through the container view's context.
                if (selectedHistoryItems.isEmpty()) {
                    groupView.showNormalMode(groupView.title)
                } else {
                    val viewGroup = groupView.containerView as ViewGroup
                    groupView.showSelectingMode(viewGroup.context.getString(2131952235, selectedHistoryItems.size))
                }
                fragment.activity?.invalidateOptionsMenu()
                return Unit
            }
            // Cancels the captured JsResult whatever Boolean value is passed.
            3 -> {
                p1 as Boolean
                val jsResult = target as JsResult
                jsResult.cancel()
                return Unit
            }
            // Gives the dialog passed as argument fixed title and message resources and sets the
            // captured suggestion-clear callback as its confirm action.
            4 -> {
                val confirmDialog = p1 as ConfirmDialog
                confirmDialog.setTitle(2131951786)
                confirmDialog.setMessage(2131951787)
                confirmDialog.onConfirm = target as SuggestionClearCallback
                return Unit
            }
            // Merges picked text into the search field: a blank field takes the text as is;
            // otherwise the text is appended after dropping one trailing dot, if present.
            5 -> {
                var text = p1 as String
                val fragment = target as BrowserSearchDialogFragment
                val binding = fragment.binding!!
                val searchView = binding.searchView
                val searchViewBinding = searchView.binding
                val currentText = searchViewBinding.editText.text.toString()
                if (!currentText.isBlank()) {
                    text = if (currentText.endsWith(".")) {
                        currentText.substring(0, currentText.length - 1) + text
                    } else {
                        currentText.plus(text)
                    }
                }
                val editText = searchViewBinding.editText
                editText.setText(text)
                // Moves the cursor to the end of the new text.
                editText.setSelection(editText.length())
                searchViewBinding.clearButton.isVisible = !text.isBlank()
                // The listener is called directly with the merged text, after the field and the
                // clear button (shown only for non-blank text) are updated.
                searchView.onTextChangedListener?.onTextChanged(text)
                return Unit
            }
            // Sets the captured state to true only when the argument is false; a true argument
            // leaves it unchanged.
            6 -> {
                val value = p1 as Boolean
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableState<Boolean>
                if (!value) {
                    state.value = true
                }
                return Unit
            }
            // Calls the wrapped function and returns its result; the argument is ignored.
            7 -> {
                val function0 = target as Function0<*>
                return function0.invoke()
            }
            // Shows the home model's weather: fills temperature, icon and city, hides the shimmer
            // and location placeholder, and broadcasts the data to the widget.
            8 -> {
                val uiModel = p1 as HomeScreenUiModel
                val weatherInfo = uiModel.weatherInfo
                val fragment = target as HomeFragment
                if (weatherInfo != null) {
                    val homeBinding = fragment.binding!!
                    val temperature = weatherInfo.temperature.toString()
                    val weatherType = weatherInfo.weatherType
                    val cityName = weatherInfo.cityName
                    val weatherBinding = homeBinding.weatherView.binding
                    weatherBinding.shimmerView.isVisible = false
                    val temperatureView = weatherBinding.temperatureText
                    // Appends a degree sign, e.g. 21 becomes "21°".
                    temperatureView.text = temperature.plus("°")
                    weatherBinding.weatherIcon.setImageResource(HomeWeatherView.iconForWeatherCode(weatherType))
                    val addressView = weatherBinding.addressText
                    addressView.text = cityName
                    temperatureView.isVisible = true
                    addressView.isVisible = true
                    weatherBinding.locationPlaceholder.isVisible = false
                    val widgetManager = AppWidgetManagerHolder.getInstance(fragment.requireActivity().application)
                    val context = widgetManager.context
                    // The broadcast is sent only when PackageChecker does not ask to skip it, and
                    // it is addressed explicitly to the widget component in this package.
                    if (!PackageChecker.shouldSkipBroadcast(context)) {
                        // Push the new weather to the home screen widget
                        val intent = Intent("ACTION_WEATHER_UPDATE")
                        intent.component = ComponentName(context.packageName, BrowserAppWidget::class.java.name)
                        intent.putExtra("EXTRA_WEATHER_INFO", weatherInfo)
                        context.sendBroadcast(intent)
                    }
                }
                // Checked separately from weatherInfo, so the placeholder is shown whenever
                // weatherError is true, even right after the info was filled in; a null flag
                // counts as false.
                if (uiModel.weatherError == true) {
                    val homeBinding = fragment.binding!!
                    homeBinding.weatherView.showPlaceholder()
                }
                return Unit
            }
            // Reads every downloads row, newest first by created_at, into DownloadEntry objects,
            // resolving status through the captured row mapper.
            9 -> {
                val downloadRowMapper = target as DownloadRowMapper
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("SELECT * FROM downloads ORDER BY created_at DESC")
                try {
                    // Each lookup throws if its column is missing, before any row is read.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val urlIndex = getColumnIndexOrThrow(statement, "url")
                    val fileNameIndex = getColumnIndexOrThrow(statement, "file_name")
                    val contentTypeIndex = getColumnIndexOrThrow(statement, "content_type")
                    val contentLengthIndex = getColumnIndexOrThrow(statement, "content_length")
                    val statusIndex = getColumnIndexOrThrow(statement, "status")
                    val directoryIndex = getColumnIndexOrThrow(statement, "destination_directory")
                    val createdAtIndex = getColumnIndexOrThrow(statement, "created_at")
                    val iconPathIndex = getColumnIndexOrThrow(statement, "icon_path")
                    val etagIndex = getColumnIndexOrThrow(statement, "etag")
                    val entries = ArrayList<DownloadEntry>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val url = statement.getText(urlIndex)
                        // Nullable columns are checked with isNull first; id, url, status,
                        // destination directory and created_at are read without such a check.
                        val fileName = if (statement.isNull(fileNameIndex)) null else statement.getText(fileNameIndex)
                        val contentType = if (statement.isNull(contentTypeIndex)) null else statement.getText(contentTypeIndex)
                        val contentLength = if (statement.isNull(contentLengthIndex)) null else statement.getLong(contentLengthIndex)
                        val statusId = statement.getLong(statusIndex).toInt()
                        // The stored status is an integer id matched against the converter's
                        // statuses; an id with no match throws IllegalStateException and aborts
                        // the whole read.
                        val status = downloadRowMapper.statusConverter.statuses.firstOrNull { it.id == statusId }
                            ?: throw IllegalStateException("Expected NON-NULL 'mozilla.components.browser.state.state.content.DownloadState.Status', but it was NULL.")
                        val destinationDirectory = statement.getText(directoryIndex)
                        val createdAt = statement.getLong(createdAtIndex)
                        val iconPath = if (statement.isNull(iconPathIndex)) null else statement.getText(iconPathIndex)
                        val etag = if (statement.isNull(etagIndex)) null else statement.getText(etagIndex)
                        entries.add(
                            DownloadEntry(
                                id, url, fileName, contentType, contentLength, status,
                                destinationDirectory, createdAt, iconPath, etag
                            )
                        )
                    }
                    return entries
                } finally {
                    // Runs on both the normal return and an exception, so the statement is always
                    // closed.
                    statement.close()
                }
            }
            // Dismisses the captured tabs tray, allowing loss of state if it has already been
            // saved.
            10 -> {
                val fragment = target as TabsTrayFragment
                fragment.dismissAllowingStateLoss()
                return Unit
            }
            11 -> {
                val state = p1 as UiState
                target as UiAction.Update
                // Returns a copy of the given UiState made by UiState.copyDefaults with a fixed
                // argument.
                return UiState.copyDefaults(state, 959)
            }
        }
        // Reached only when caseIndex is outside 0 to 11, since every branch above returns.
        val response = p1 as AgreementInfoResponse?
        if (response != null) {
            val data = response.data
            if (data != null) {
                // A missing updateTime or a code other than 200 ends the handling with no effect.
                val updateTime = data.updateTime ?: return Unit
                if (response.code != 200) {
                    return Unit
                }
                val activity = target as HomeActivity
                val settings = activity.settings()
                // The dialog is shown only when the response version exceeds the stored
                // agreementVersion; equal or lower versions do nothing.
                if (settings.agreementVersion < data.version) {
                    // Non-blank URLs replace the stored ones; blank ones keep the previous values.
                    if (!data.agreementUrl.isBlank()) {
                        val prefs = activity.settings()
                        prefs.agreementUrl = data.agreementUrl
                    }
                    if (!data.privacyUrl.isBlank()) {
                        val prefs = activity.settings()
                        prefs.privacyUrl = data.privacyUrl
                    }
                    val version = data.version
                    val dialog = UserAgreementUpdateDialogFragment()
                    // Passes the version and update time as arguments under the keys version and
                    // update_time.
                    dialog.arguments = bundleOf(Pair("version", version), Pair("update_time", updateTime))
                    dialog.show(activity.supportFragmentManager, "UserAgreementUpdateDialogFragment")
                }
                return Unit
            }
        }
        return Unit
    }
}
