/*
 * Handles clicks by event code, casting self and another to the types that code expects, so a
 * mismatch throws ClassCastException. Code 0 hides the self view, then disables and submits the
 * object that ContextStringHelper.gleanRegistry returns for the dialog's context. Code 1 launches
 * the app in a downloaded package. Any other code throttles clicks through a shared LongRef before
 * forwarding them to a screenshot listener.
 */
package app.historysearch

import android.view.View
import app.extensions.ContextStringHelper
import com.talvono.browser.oversea.downloads.BrowserDownloadTaskFragment
import com.talvono.browser.oversea.library.history.HistorySearchDialogFragment
import com.talvono.browser.oversea.screenshot.ScreenshotClickListener
import java.io.File
import kotlin.jvm.internal.Ref
import mozilla.components.browser.state.state.content.DownloadState

internal class ViewClickHandler(
    private val event: Int,
    private val self: Any,
    private val another: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(event) {
            0 -> {
                (self as View).visibility = View.GONE
                val count = ContextStringHelper.gleanRegistry((another as HistorySearchDialogFragment).requireContext())
                count.setEnabled(false)
                count.submit()
            }
            1 -> {
                // Launch the app contained in the downloaded package, if it is installed
                val context = (self as BrowserDownloadTaskFragment).requireContext()
                val path = (another as DownloadState).filePath
                if (File(path)!!.exists()) {
                    // This is null unless the file parses as a package archive, and then nothing
                    // happens.
                    val packageInfo = context.packageManager.getPackageArchiveInfo(path, 1)
                    if (packageInfo != null) {
                        val packageName = packageInfo.packageName
                        // This is null when the package is not installed or has no launch
                        // activity.
                        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
                        if (intent != null) {
                            try {
                                context.startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
            else -> {
                // Ignore clicks that follow the previous one within 800 ms
                val currentTime = System.currentTimeMillis()
                val lastClickTime = self as Ref.LongRef
                // For example, with the last accepted click at 1000 ms, a click at 1801 passes and
                // one at 1800 is dropped.
                if (currentTime > lastClickTime.element + 800) {
                    lastClickTime.element = currentTime
                    (another as ScreenshotClickListener).onClick(v)
                }
            }
        }
    }

}
