/*
 * Keeps a mutable map from string keys to download states, each paired with a boolean flag.
 */
package app.home.ui

import androidx.lifecycle.ViewModel
import kotlin.Pair
import mozilla.components.browser.state.state.content.DownloadState

class HomeDownloadViewModel : ViewModel() {

    val downloadStates = HashMap<String, Pair<DownloadState, Boolean>>()

}
