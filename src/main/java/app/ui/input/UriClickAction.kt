package app.ui.input

import android.net.Uri

/*
    Represents an action triggered when a URI is clicked.
*/
class UriClickAction(
    @JvmField val onUriClick: (Uri) -> Unit,
    @JvmField val uri: Uri
) : () -> Unit {
    /**
     * Runs onUriClick with the uri bound at construction.
     */
    override fun invoke() {
        onUriClick(uri)
    }
}
