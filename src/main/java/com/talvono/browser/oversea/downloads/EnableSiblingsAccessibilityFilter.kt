package com.talvono.browser.oversea.downloads

import android.view.View
import com.talvono.browser.oversea.R

/**
 * Filter for content accessibility, only the dialog should be filtered out.
 */
object EnableSiblingsAccessibilityFilter : (View) -> Boolean {
    override fun invoke(view: View): Boolean {
        // Matches only the view whose id is startDownloadDialogContainer.
        return view.id == R.id.startDownloadDialogContainer
    }
}
