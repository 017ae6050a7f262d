package app.prompts

import actions.BrowserAction
import delegates.PromptFeatureDelegate
import java.lang.ref.WeakReference
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.prompt.PromptRequest
import queries.SessionQueries

fun BrowserStore.consumePromptRequest(
    tabId: String?,
    promptRequestUID: String,
    feature: WeakReference<PromptFeatureDelegate>?,
    onRequest: (PromptRequest) -> Unit
) {
    SessionQueries.findSession(d, tabId)?.apply {
        // Cleared whenever the session exists, even if no request matches the UID. A missing
        // session does nothing.
        feature?.clear()
        this.content.promptRequests
            .find { it.b == promptRequestUID }
            ?.let {
                // onRequest runs before the consume action is dispatched, so the request is still
                // in state during the callback.
                onRequest(it)
                this@consumePromptRequest.a(
                    BrowserAction.ConsumePromptRequestAction(id, it)
                )
            }
    }
}
