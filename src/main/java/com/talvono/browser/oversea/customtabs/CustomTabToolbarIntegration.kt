package com.talvono.browser.oversea.customtabs

import android.content.Context
import com.talvono.browser.oversea.components.toolbar.ToolbarIntegration
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.feature.toolbar.ToolbarFeature

/**
 * Toolbar integration for custom tabs, built on [ToolbarIntegration] to display the [BrowserToolbar].
 */
class CustomTabToolbarIntegration(
    context: Context,
    toolbar: BrowserToolbar,
    sessionId: String,
    isPrivate : Boolean,
): ToolbarIntegration(context, toolbar, sessionId, isPrivate, ToolbarFeature.RenderStyle.RegistrableDomain) {
}
