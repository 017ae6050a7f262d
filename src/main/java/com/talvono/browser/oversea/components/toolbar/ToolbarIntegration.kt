/*
 * Provides a base class that links a BrowserToolbar to the browser store through three
 * collaborators: a toolbar presenter, a menu presenter and a behavior controller. It builds all
 * three once in init, using the store from BrowserStoreProvider. start and stop pass the lifecycle
 * on to all three in the same order. Subclasses choose only the render style and whether the
 * toolbar is private.
 */
package com.talvono.browser.oversea.components.toolbar

import android.content.Context
import android.util.TypedValue
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import app.support3.shouldDisplaySearchTerms
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.feature.toolbar.ToolbarBehaviorController
import mozilla.components.feature.toolbar.ToolbarFeature
import mozilla.components.feature.toolbar.ToolbarPresenter
import mozilla.components.support.base.feature.LifecycleAwareFeature
import provider.BrowserStoreProvider
import fragmenttoolbar.MenuPresenter

abstract class ToolbarIntegration(
    context: Context, toolbar: BrowserToolbar, menuToolbar: String?, isPrivate: Boolean,
    renderStyle: ToolbarFeature.RenderStyle
) : LifecycleAwareFeature {

    private val toolbarPresenter: ToolbarPresenter
    private val menuPresenter: MenuPresenter
    private val behaviorController: ToolbarBehaviorController

    /**
     * textPrimary is resolved against the context theme, following references, and its resource id
     * goes into the URL render configuration together with the public suffix list.
     */
    init {
        val store = BrowserStoreProvider.get(context)
        val settings = context.settings().shouldDisplaySearchTerms
        val engine = context.components.publicSuffixList
        val redTopColor = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(R.attr.textPrimary, redTopColor, true)
        val colors = redTopColor.resourceId
        // renderStyle comes from the subclass; for example, DefaultToolbarIntegration passes
        // UncoloredUrl.
        val features = ToolbarFeature.UrlRenderConfiguration(engine, colors, renderStyle = renderStyle)
        toolbarPresenter = ToolbarPresenter(
            toolbar,
            store,
            menuToolbar, settings,
            features
        )
        // The menu presenter gets the store from a second provider call instead of reusing store.
        val menuStore = BrowserStoreProvider.get(context)
        menuPresenter = MenuPresenter(toolbar, menuStore, menuToolbar)
        behaviorController = ToolbarBehaviorController(toolbar, store, menuToolbar)
        toolbar.private = isPrivate
    }

    /**
     * The order is menu presenter, then toolbar presenter, then behavior controller.
     */
    override fun start() {
        menuPresenter.start()
        toolbarPresenter.start()
        behaviorController.start()
    }

    /**
     * Stops the three in the same order they were started, not in reverse.
     */
    override fun stop() {
        menuPresenter.stop()
        toolbarPresenter.stop()
        behaviorController.stop()
    }
}
