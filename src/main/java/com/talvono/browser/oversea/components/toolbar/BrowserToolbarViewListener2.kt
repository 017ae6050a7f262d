package com.talvono.browser.oversea.components.toolbar

import app.toolbar.ToolbarListener

/**
 * Adapts ToolbarListener.onUrlChanged to a plain (String) -> Unit callback.
 */
class BrowserToolbarViewListener2(private val receiver: ToolbarListener) : Function1<String, Unit>{
    override fun invoke(p0: String) {
        receiver.onUrlChanged(p0)
    }
}
