package app.links.dialog

import mozilla.components.support.ktx.util.PromptAbuserDetector

/**
 * Tells whether a button press comes too soon after the dialog was shown (then it is not taken).
 */
class RateLimiter(private val detector: PromptAbuserDetector = PromptAbuserDetector()) {
    fun isLimited(): Boolean = detector.areDialogsBeingAbused()

    /** Notes a press (or a show), restarting the wait. */
    fun registerAttempt() {
        detector.updateJSDialogAbusedState()
    }
}
