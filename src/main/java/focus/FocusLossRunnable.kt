package focus

import android.widget.TextView

/**
 * Posted by an edit field on a key phone when it loses focus: hides the cursor once the focus
 * change has finished (as DDUEditText does). [kind] is the poster's tag and changes nothing.
 */
class FocusLossRunnable(private val view: TextView, private val kind: Int) : Runnable {
    override fun run() {
        view.isCursorVisible = false
    }
}
