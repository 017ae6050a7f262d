/*
 * Holds shared comparators: download states ordered newest first by createdTime, and Kotlin
 * parameters ordered by name.
 */
package app.download

import mozilla.components.browser.state.state.content.DownloadState
import kotlin.reflect.KParameter

class DownloadComparator {

    companion object {
        val creationTimeReversedComparator = compareByDescending<DownloadState> { it.createdTime }

        val parameterNameComparator = compareBy<KParameter> { it.name }
    }

}
