/*
 * Keeps a view placed just below the browser toolbar inside a coordinator layout, offsetting it by
 * the toolbar's height plus the toolbar's current vertical translation.
 */
package com.talvono.browser.oversea.browser.infobanner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import mozilla.components.browser.toolbar.BrowserToolbar

class DynamicInfoBannerBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<View>(context, attrs) {
    private var toolbarHeight: Int = 0

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Only an exact class match counts, so toolbar subclasses are not dependencies; the height
        // is cached here for later updates.
        return if (dependency.javaClass == BrowserToolbar::class.java) {
            toolbarHeight = dependency.height
            val bottomHeight = dependency.translationY
            // For a toolbar 56 pixels high translated down by 20, the child shifts down by 76.
            child.translationY = bottomHeight + toolbarHeight
            true
        } else {
            false
        }
    }

    /**
     * Runs when the toolbar moves and reuses the cached height, not the toolbar's current one.
     */
    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        val bottomHeight = dependency.translationY
        child.translationY = bottomHeight + toolbarHeight
        return true
    }

}
