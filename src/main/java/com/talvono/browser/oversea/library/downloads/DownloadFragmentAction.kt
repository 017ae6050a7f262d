/*
 * Each action is handled in DownloadFragmentStore's reducer: Select and Deselect change the
 * selected ids, the two multi-select actions enter editing with the current selection, and Refresh
 * and EnterDeletionMode return to normal mode.
 */
package com.talvono.browser.oversea.library.downloads

import mozilla.components.lib.state.Action

/**
 * Actions of the downloads screen's store. Ids are download ids.
 */
sealed class DownloadFragmentAction : Action {
    data class Select(val id: String) : DownloadFragmentAction()
    data class Deselect(val id: String) : DownloadFragmentAction()
    data class AddPendingDeletion(val id: String) : DownloadFragmentAction()
    object Refresh : DownloadFragmentAction()
    object EnterDeletionMode : DownloadFragmentAction()
    object ExitDeletionMode : DownloadFragmentAction()
    object DeleteMultiSelect : DownloadFragmentAction()
    object ShareMultiSelect : DownloadFragmentAction()
}
