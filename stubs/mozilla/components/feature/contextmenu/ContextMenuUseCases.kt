// Stand-in for Mozilla Android Components feature-contextmenu ContextMenuUseCases
// (mozilla.components.feature.contextmenu): use cases over the browser store, here the one that
// consumes a tab's pending hit result once its context menu has been handled.
package mozilla.components.feature.contextmenu

import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.store.BrowserStore

class ContextMenuUseCases(@JvmField val store: BrowserStore) {
    fun consumeHitResult(tabId: String) {
        store.dispatch(ContentAction.ConsumeHitResultAction(tabId))
    }
}
