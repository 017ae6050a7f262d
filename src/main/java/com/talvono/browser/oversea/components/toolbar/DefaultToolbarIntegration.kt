/*
 * Sets up the browser toolbar with an uncolored URL style and a fixed set of display indicators.
 */
package com.talvono.browser.oversea.components.toolbar

import android.content.Context
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.browser.toolbar.display.DisplayToolbar
import mozilla.components.feature.toolbar.ToolbarFeature

class DefaultToolbarIntegration(
    context: Context,toolbar: BrowserToolbar,isPrivate:Boolean
) : ToolbarIntegration(
    context = context,
    toolbar = toolbar,
    menuToolbar = null,
    isPrivate = isPrivate,
    ToolbarFeature.RenderStyle.UncoloredUrl
) {
    /**
     * Runs after ToolbarIntegration's init has built the presenters, then sets the indicators to
     * security, empty and highlight, in that order.
     */
    init {
        toolbar.private = isPrivate
        toolbar.apply {
            display.indicators = listOf(
                DisplayToolbar.Indicators.SECURITY,
                DisplayToolbar.Indicators.EMPTY,
                DisplayToolbar.Indicators.HIGHLIGHT
            )
        }
    }
}
