/*
 * Holds the app list plus the selection and cancel callbacks for a chooser prompt, and passes
 * activity2 to DownloadPromptController, whose dismiss does the teardown.
 */
package app.download.dialog

import androidx.fragment.app.FragmentActivity



import mozilla.components.feature.downloads.ui.DownloaderApp

class AppChooserController(
    open val activity2: FragmentActivity,
    open val apps: List<DownloaderApp>,
    open val onAppSelected: (DownloaderApp) -> Unit,
    open val onCancel: () -> Unit
) : DownloadPromptController(activity2)
