/*
 * Exposes the system ClipboardManager for a context; the !! makes construction throw if the
 * service lookup returns null.
 */
package app.support3

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat

class ClipboardHelper(@JvmField val context: Context) {
    @JvmField val clipboardManager: ClipboardManager =
        ContextCompat.getSystemService(context, ClipboardManager::class.java)!!

}
