/*
 * The home screen's bottom toolbar, inflated at construction. Clicks on the search icon and label,
 * the home button and the tab counter go to one HomeBottomBarListener. Clicks on the game and AI
 * buttons go only to a listener that also implements Listener; any other listener makes them do
 * nothing. The home button's visibility is decided once, in init, from ChannelConfig. The menu
 * button gets no click handler here and is only exposed through menuButton.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.HomeBottomBarBinding as ToolbarTabsBinding
import com.talvono.browser.oversea.view.menu.MenuButton
import config.ChannelConfig

class HomeBottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    interface HomeBottomBarListener {
        fun onMenuClick(view: View)
        fun onSearchClick(view: View)
        fun onTabsClick(view: View)
        fun onHomeClick(view: View)

    }

    /** The home screen's listener: adds the game and AI buttons; menu clicks are left to the menu builder. */
    interface Listener : HomeBottomBarListener {
        fun onGameClick(view: View)
        fun onAiClick(view: View)
        /**
         * The empty defaults mean a Listener implementation only has to supply the game, AI, tabs
         * and home callbacks.
         */
        override fun onMenuClick(view: View) {}
        override fun onSearchClick(view: View) {}
    }

    val binding = ToolbarTabsBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Read on each click, so replacing it through the field or setListener takes effect at once.
     * While it is null, all clicks are ignored.
     */
    @JvmField var listener: HomeBottomBarListener? = null

    val menuButton: MenuButton
        get() = binding.menuButton

    init {
        // Set only at construction, so a later change in the channel setting does not affect a bar
        // that already exists.
        if (ChannelConfig.shouldHideHomeButton()) {
            binding.homeButton.visibility = View.GONE
        } else {
            binding.homeButton.visibility = View.VISIBLE
        }
        binding.toolbarIcon.setOnClickListener {
            listener?.onSearchClick(binding.toolbarIcon)
        }
        binding.homeButton.setOnClickListener {
            listener?.onHomeClick(binding.homeButton)
        }
        // The icon and the label both open search, and each passes itself as the clicked view.
        binding.toolbarLabel.setOnClickListener {
            listener?.onSearchClick(binding.toolbarLabel)

        }
        binding.tabCounter.setOnClickListener {
            listener?.onTabsClick(binding.tabCounter)
        }
        // The game and AI buttons go to the home screen's Listener only.
        binding.ivGame.setOnClickListener { (listener as? Listener)?.onGameClick(binding.ivGame) }
        binding.ivAi.setOnClickListener { (listener as? Listener)?.onAiClick(binding.ivAi) }
    }

    fun setListener(listener: HomeBottomBarListener) {
        this.listener = listener
    }

}
