package browsingstate

import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode

/**
 * Holds the activity's current browsing mode; each change is passed to [onModeChange].
 */
class BrowsingModeManager(
    initialMode: BrowsingMode,
    private val onModeChange: (BrowsingMode) -> Unit,
) {
    var mode: BrowsingMode = initialMode
        set(value) {
            field = value
            onModeChange(value)
        }

    fun resolveMode(): BrowsingMode = mode
}
