package com.talvono.browser.oversea.components.toolbar

import app.toolbar.ToolbarListener

/**
 * Adapts ToolbarListener.onUrlSubmitted to a plain (String) -> Unit callback.
 */
class BrowserToolbarViewListener1(private val receiver: ToolbarListener) : Function1<String, Unit> {
    override fun invoke(p0: String) {
        receiver.onUrlSubmitted(p0)
    }
}
