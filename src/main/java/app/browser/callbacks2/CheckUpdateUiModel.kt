/*
 * Holds optional update-check success and error events, each wrapping a nullable string.
 */
package app.browser.callbacks2

import app.ads2.Event

data class CheckUpdateUiModel(
    val checkUpdateSuccess: Event<String?>? = null,
    val checkUpdateError: Event<String?>? = null
)
