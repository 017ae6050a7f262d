package app.interaction

import mozilla.components.support.base.feature.UserInteractionHandler

/**
 * A screen that handles the back button itself: the activity offers each back press to
 * onBackPressed (through UserInteractionHandler); isBackBlocked tells whether back is refused
 * outright.
 */
interface BackPressHandler : UserInteractionHandler {
    fun isBackBlocked(): Boolean
}
