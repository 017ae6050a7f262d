// Stand-in for Mozilla Android Components support-utils SafeUrl (mozilla.components.support.utils):
// strips the URL schemes that must not come in from untrusted text such as the clipboard.
package mozilla.components.support.utils

import android.content.Context

object SafeUrl {
    /** Schemes that run script in the page or carry a whole document inline. */
    private val unsafeSchemes = listOf("javascript:", "data:")

    /**
     * The text with every leading unsafe scheme removed (repeated ones too, whatever their case);
     * null for null text.
     */
    @JvmStatic
    fun stripUnsafeUrlSchemes(context: Context, unsafeText: CharSequence?): String? {
        var text = unsafeText?.toString() ?: return null
        while (true) {
            val trimmed = text.trimStart()
            val scheme = unsafeSchemes.firstOrNull { trimmed.startsWith(it, ignoreCase = true) } ?: return text
            text = trimmed.substring(scheme.length)
        }
    }
}
