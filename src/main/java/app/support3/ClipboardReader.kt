package app.support3

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import app.ui.frame.DeviceUtils

class ClipboardReader(val context: Context) {
    @JvmField val clipboardManager: ClipboardManager =
        ContextCompat.getSystemService(context, ClipboardManager::class.java)!!

    fun getClipboardText(): String? {
        // Returns null for an empty clip or one without a supported text MIME type. A null
        // primaryClip gives a null itemCount, not 0, so only the description check filters it.
        return if (clipboardManager.primaryClip?.itemCount == 0 || (
                clipboardManager.primaryClipDescription?.hasMimeType("text/plain") != true &&
                clipboardManager.primaryClipDescription?.hasMimeType("text/html") != true &&
                clipboardManager.primaryClipDescription?.hasMimeType("text/x-moz-url") != true)) {
            null
        } else {
            // A failing getItemAt yields a null item, so extractText then receives null text.
            val item = try {
                //从ClipboardManager获取文本可能会导致应用程序崩溃的异常(Exception)
                clipboardManager.primaryClip?.getItemAt(0)
            } catch (e: Exception) {
                null
            }
            DeviceUtils.extractText(context, item?.text)
        }
    }
}
