/*
 * Adapts a Context to Compose's UriHandler, so every opened URI goes to openInBrowser.
 */
package app.conversation.ui2

import android.content.Context
import androidx.compose.ui.platform.UriHandler
import app.intent.openInBrowser

class LinkOpener(val context: Context) : UriHandler {
    override fun openUri(uri: String) {
        context.openInBrowser(uri)
    }
}
