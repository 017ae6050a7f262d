package app.paging

import android.view.View

/**
 * The footer's listener while a page loads: a tap on the loading row does nothing, and it replaces
 * the retry listener a recycled error row may still carry.
 */
class LoadingClickListener : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
