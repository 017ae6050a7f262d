package com.talvono.browser.oversea.components.toolbar

import android.content.Context
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import contextextensions.components
import contextextensions.settings
import fragmenttoolbar.MenuPresenter
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.mapNotNull
import lifecyclefeature.LifecycleAwareFeature
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.feature.toolbar.ToolbarBehaviorController
import mozilla.components.feature.toolbar.ToolbarPresenter
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifAnyChanged
import stateselectors.findTabOrCustomTabOrSelectedTab
import urlrendering.RenderStyle
import urlrendering.ToolbarMenuBuilder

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
        val toolbarOptionEnabled = context.settings().toolbarOptionEnabled
        val publicSuffixList = context.components.publicSuffixList

        // Look up the resource id behind a theme attribute
        val value = TypedValue()
        // With resolveRefs true, resourceId is the final resource rather than another attribute
        // reference.
        context.theme.resolveAttribute(2130969959, value, true)
        val resourceId = value.resourceId

        presenter = ToolbarPresenter(
            toolbar, store, sessionId, toolbarOptionEnabled,
            ToolbarMenuBuilder(
                publicSuffixList, resourceId,
                renderStyle
            )
        )

        menuPresenter = MenuPresenter(toolbar, context.components.core.store, sessionId)
        behaviorController = ToolbarBehaviorController(toolbar, store, sessionId)

        toolbar.setPrivate(isPrivate)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * Cancels every scope, so start must run again before the toolbar follows the store.
     */
    override fun onStop(owner: LifecycleOwner) {
        stop()
    }

    override fun start() {
        menuPresenter.toolbar.addOnAttachStateChangeListener(menuPresenter)
        // Tabs that cannot be found are dropped, so the collector never receives null.
        menuPresenter.scope = menuPresenter.store.flowScoped(null) { flow ->
            flow.mapNotNull { state ->
                state.findTabOrCustomTabOrSelectedTab(menuPresenter.sessionId)
            }
                .ifAnyChanged {
                    // Only a change in one of these five fields reaches the collector; other tab
                    // updates are filtered out.
                    arrayOf(
                        it.canGoBack,
                        it.canGoForward,
                        it.loading,
                        it.content.private,
                        it.content.desktopMode
                    )
                }.collect(InvalidatingCollector(menuPresenter))
        }

        presenter.a()
        behaviorController.a()
    }

    /**
     * Each scope is nullable, so calling stop before start is a no-op rather than a crash.
     */
    override fun stop() {
        menuPresenter.scope?.cancel()
        presenter.f?.cancel()
        presenter.e.d?.cancel()
        behaviorController.d?.cancel()
    }
}
