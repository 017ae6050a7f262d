package app.conversation.ui2

import android.content.Context
import app.intent.IntentLauncher
import compose.LinkHandler

class LinkOpener(val context: Context) : LinkHandler {
    /**
     * Every URI is sent to the browser through IntentLauncher, using the Context captured at
     * construction.
     */
    override fun open(uri: String) {
        IntentLauncher.openInBrowser(context, uri)
    }
}
