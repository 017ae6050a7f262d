package app.support3

import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat

class ClipboardHelper(val context: Context) {
    /**
     * The `!!` makes construction throw if the service is unavailable.
     */
    private val clipboardManager: ClipboardManager =
        ContextCompat.getSystemService(context, ClipboardManager::class.java)!!

}
