// Stand-in for Mozilla Android Components support-ktx PromptAbuserDetector
// (mozilla.components.support.ktx.util): tells whether dialogs follow one another too quickly,
// so that a button press that comes too soon after a dialog was shown is not taken.
package mozilla.components.support.ktx.util

class PromptAbuserDetector(private val maxSuccessiveDialogMillisLimit: Int = 500) {
    private var lastDialogShownAt = 0L

    /** Notes that a dialog has just been shown. */
    fun updateJSDialogAbusedState() {
        lastDialogShownAt = System.currentTimeMillis()
    }

    /** True while less than the limit has passed since the last dialog was shown. */
    fun areDialogsBeingAbused(): Boolean =
        System.currentTimeMillis() - lastDialogShownAt < maxSuccessiveDialogMillisLimit
}
