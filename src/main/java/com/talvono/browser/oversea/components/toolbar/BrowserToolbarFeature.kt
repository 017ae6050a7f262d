/*
 * Binds a browser toolbar to the shared browser store for one session, or for the selected tab
 * when sessionId is null. The constructor builds a URL presenter, a menu presenter and a behaviour
 * controller, and sets the toolbar's private flag. start() wires the menu presenter by hand, then
 * starts the other two. The menu presenter collects store updates and redraws the toolbar actions
 * only when navigation, loading, privacy or desktop-mode flags change. stop() cancels that
 * collection and stops the other two, and onStop calls stop().
 */
package com.talvono.browser.oversea.components.toolbar

import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import com.talvono.browser.oversea.ext.components
import com.talvono.browser.oversea.ext.settings
import app.support3.shouldDisplaySearchTerms
import fragmenttoolbar.MenuPresenter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.mapNotNull
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.feature.toolbar.ToolbarBehaviorController
import mozilla.components.feature.toolbar.ToolbarFeature.RenderStyle
import mozilla.components.feature.toolbar.ToolbarFeature.UrlRenderConfiguration
import mozilla.components.feature.toolbar.ToolbarPresenter
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.base.feature.LifecycleAwareFeature
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifAnyChanged

abstract class BrowserToolbarFeature(
    context: Context,
    toolbar: BrowserToolbar,
    sessionId: String?,
    isPrivate: Boolean,
    renderStyle: RenderStyle,
) : LifecycleAwareFeature {
    val menuPresenter: MenuPresenter
    val presenter: ToolbarPresenter
    val behaviorController: ToolbarBehaviorController

    init {
        val store = context.components.core.store
        // Passed to the presenter as its flag for showing search terms in the toolbar.
        val toolbarOptionEnabled = context.settings().shouldDisplaySearchTerms
        val publicSuffixList = context.components.publicSuffixList

        // Look up the colour behind a theme attribute
        val value = TypedValue()
        // With resolveRefs true, data is the final colour rather than another attribute
        // reference.
        context.theme.resolveAttribute(2130969959, value, true)
        // With resolveRefs true, data holds the resolved colour, which the URL render
        // configuration uses for the registrable domain.
        val registrableDomainColor = value.data

        presenter = ToolbarPresenter(
            toolbar, store, sessionId, toolbarOptionEnabled,
            UrlRenderConfiguration(
                publicSuffixList, registrableDomainColor,
                renderStyle = renderStyle
            )
        )

        menuPresenter = MenuPresenter(toolbar, context.components.core.store, sessionId)
        behaviorController = ToolbarBehaviorController(toolbar, store, sessionId)

        toolbar.private = isPrivate
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        stop()
    }

    override fun start() {
        // Removing first keeps repeated start() calls from registering the same listener twice.
        menuPresenter.toolbar.removeOnAttachStateChangeListener(menuPresenter)
        menuPresenter.toolbar.addOnAttachStateChangeListener(menuPresenter)
        // The null owner leaves the scope unbound to any lifecycle, so it lives until stop()
        // cancels it.
        menuPresenter.scope = menuPresenter.store.flowScoped(null) { flow ->
            flow.mapNotNull { state ->
                state.findTabOrCustomTabOrSelectedTab(menuPresenter.sessionId)
            }
                .ifAnyChanged {
                    // An emission gets through only when one of these five values differs from the
                    // previous one, e.g. a loading change from true to false.
                    arrayOf(
                        it.content.canGoBack,
                        it.content.canGoForward,
                        it.content.loading,
                        it.content.private,
                        it.content.desktopMode
                    )
                }.collect(InvalidatingCollector(menuPresenter))
        }

        presenter.start()
        behaviorController.start()
    }

    override fun stop() {
        // The scope is null before the first start(), so the cancel is skipped then.
        menuPresenter.scope?.cancel()
        presenter.stop()
        behaviorController.stop()
    }
}
