/*
 * A bottom toolbar that inflates its button layout into itself and forwards clicks on back,
 * forward, the tab counter and home to a single listener. The listener is set from outside after
 * construction; each click handler reads it at click time.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talvono.browser.oversea.view.menu.MenuButton
import app.ui.binding.BrowserToolbarMenuBinding

class BottomBar(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Attached to this layout, so the inflated buttons become direct children of this FrameLayout.
     */
    private val binding = BrowserToolbarMenuBinding.inflate(LayoutInflater.from(context), this, true)

    val menuButton: MenuButton
        get() = binding.menuButton

    var expanded: Boolean = false

    /** Read when the home button is clicked: true reports a menu click, false (the default) a home click. */
    @JvmField var menuMode: Boolean = false

    /**
     * Must be assigned before any of the four buttons is clicked; a click while it is unset throws
     * because the property is lateinit.
     */
    lateinit var listener: BottomBarListener

    init {
        with(binding) {
            backButton.setOnClickListener {
                listener.onBackClick(it)
            }
            forwardButton.setOnClickListener {
                listener.onForwardClick(it)
            }
            tabCounter.setOnClickListener {
                listener.onTabsClick(it)
            }
            homeButton.setOnClickListener {
                listener.onHomeClick(it)
            }
        }
    }

    interface BottomBarListener {
        fun onBackClick(view: View)
        fun onForwardClick(view: View)
        fun onHomeClick(view: View)
        fun onTabsClick(view: View)

        fun onMenuClick(view: View)
    }
}
