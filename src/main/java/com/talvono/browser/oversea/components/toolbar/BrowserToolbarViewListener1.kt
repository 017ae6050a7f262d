package com.talvono.browser.oversea.components.toolbar

import app.toolbar.ToolbarListener

/**
 * Adapts ToolbarListener.onTextSubmitted to a plain (String) -> Unit callback.
 */
class BrowserToolbarViewListener1(private val receiver: ToolbarListener) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.onTextSubmitted(p0)
    }
}
