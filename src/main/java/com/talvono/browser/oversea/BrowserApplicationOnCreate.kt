/*
 * Runs the search engine middleware's update-and-check step through the application's components.
 */
package com.talvono.browser.oversea

internal fun BrowserApplication.updateSearchEngineOnCreate() {
    components.searchEngineMiddleware.updateAndCheckSearchEngine()
}
