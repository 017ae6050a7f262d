package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.FlowCollector

/**
 * Triggers the fragment's browser thumbnails, if present, on every emitted value.
 */
class ThumbnailCollector(
    private val fragment: BaseBrowserFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The value is ignored, and nothing happens when b() returns null.
        fragment.thumbnailsFeature.get()?.requestScreenshot()
    }
}
