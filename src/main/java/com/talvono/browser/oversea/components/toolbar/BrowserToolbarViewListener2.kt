package com.talvono.browser.oversea.components.toolbar

import app.toolbar.ToolbarListener

/**
 * Adapts ToolbarListener.onTextChanged to a plain (String) -> Unit callback.
 */
class BrowserToolbarViewListener2(private val receiver: ToolbarListener) : Function1<String, Unit>{
    override fun invoke(p0: String) {
        receiver.onTextChanged(p0)
    }
}
