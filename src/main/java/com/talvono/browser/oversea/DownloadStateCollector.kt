/*
 * Watches the browser's download collection and, when a download earlier seen in progress
 * completes, may offer to make the app the default browser. The activity's downloadStates map is
 * the shared state: DOWNLOADING stores each entry by id, other non-completed statuses drop the id,
 * and COMPLETED acts only if removing its id finds an entry.
 */
package com.talvono.browser.oversea

import app.browser.callbacks2.DeviceInfo
import app.dialogs.ConfirmDialog
import com.talvono.browser.oversea.base.BaseAppViewModel
import app.support3.BrowsersProvider
import com.talvono.browser.oversea.ext.ContextStringHelper
import kotlinx.coroutines.flow.FlowCollector
import mozilla.components.browser.state.state.content.DownloadState

class DownloadStateCollector(
    private val activity: HomeActivity
) : FlowCollector<Collection<DownloadState>> {
    override suspend fun emit(value: Collection<DownloadState>) {
        value.forEach {
            when (it.status) {
                DownloadState.Status.COMPLETED -> {
                    // Only downloads seen in progress earlier count as finished here
                    if (activity.downloadStates.remove(it.id) != null) {
                        // The offer needs a device in the isKeyPhoneFamily group, the app not
                        // already default, and the startup flag exactly true; null counts as off.
                        if (DeviceInfo.isKeyPhoneFamily && !BrowsersProvider.getBrowsers(activity).isDefaultBrowser) {
                            if (BaseAppViewModel
                                    .getStartupBooleanValue("set_default_browser_download_success") == true
                            ) {
                                // The show time is saved before the dialog is requested.
                                ContextStringHelper.getPreferences(activity)
                                    .lastShowSetDefaultBrowserDialogDate = System.currentTimeMillis()
                                ConfirmDialog(activity).showIfAlive(
                                    defaultBrowserOffer(activity)
                                )
                            }
                        }
                    }
                }

                // Replaces any earlier snapshot with the same id, so the map keeps only the latest
                // one.
                DownloadState.Status.DOWNLOADING -> activity.downloadStates[it.id] = it
                else -> activity.downloadStates.remove(it.id)
            }
        }
    }

}
