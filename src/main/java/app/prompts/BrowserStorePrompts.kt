/*
 * Consumes a prompt request in a tab by its UID. The tab is looked up from tabId, and the selected
 * tab is used when tabId is null. The weak reference is cleared whenever a tab is found. onRequest
 * runs before ConsumePromptRequestAction is dispatched, so the request is still in state while the
 * callback handles it.
 */
package app.prompts

import java.lang.ref.WeakReference
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.selector.findTabOrCustomTabOrSelectedTab
import mozilla.components.browser.state.store.BrowserStore
import mozilla.components.concept.engine.prompt.PromptRequest
import mozilla.components.feature.prompts.dialog.PromptDialogFragment

fun BrowserStore.consumePromptRequest(
    tabId: String?,
    promptRequestUID: String,
    feature: WeakReference<PromptDialogFragment>?,
    onRequest: (PromptRequest) -> Unit
) {
    state.findTabOrCustomTabOrSelectedTab(tabId)?.apply {
        feature?.clear()
        this.content.promptRequests
            .find { it.uid == promptRequestUID }
            ?.let {
                // If no request has this UID, neither the callback nor the dispatch happens.
                onRequest(it)
                this@consumePromptRequest.dispatch(
                    ContentAction.ConsumePromptRequestAction(id, it)
                )
            }
    }
}
