package interaction

import mozilla.components.support.base.feature.UserInteractionHandler

/**
 * A screen that takes back presses and tells whether the toolbar is hidden while it shows.
 */
interface ToolbarVisibility : UserInteractionHandler {
    fun shouldHideToolbar(): Boolean
}
