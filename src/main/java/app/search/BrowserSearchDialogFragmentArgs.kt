/*
 * Navigation argument holder for the search dialog, built from a Bundle. The session_id key must
 * be present but its value may be null. The pastedText and search_engine keys are optional and
 * default to null.
 */
package app.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class BrowserSearchDialogFragmentArgs(
    val sessionId: String?,
    val pastedText: String?,
    val searchEngine: String?
) : NavArgs {
    companion object {
        /**
         * Creates [BrowserSearchDialogFragmentArgs] from a bundle
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowserSearchDialogFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read.
            bundle.classLoader = BrowserSearchDialogFragmentArgs::class.java.classLoader
            // containsKey returns a plain Boolean, so "!= false" is the same as "is true".
            // Presence of the key is all that is checked; the stored value can still be null.
            val sessionId = if (bundle.containsKey("session_id") != false) {
                bundle.getString("session_id")
            } else {
                throw IllegalArgumentException("Required argument \"session_id\" is missing and does not have an android:defaultValue")
            }
            val pastedText = if (bundle.containsKey("pastedText") != false) {
                bundle.getString("pastedText")
            } else {
                null
            }
            val searchEngine = if (bundle.containsKey("search_engine") != false) {
                bundle.getString("search_engine")
            } else {
                null
            }
            return BrowserSearchDialogFragmentArgs(
                sessionId = sessionId,
                pastedText = pastedText,
                searchEngine = searchEngine,
            )
        }
    }
}
