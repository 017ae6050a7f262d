package com.talvono.browser.oversea.search

import kotlinx.coroutines.CoroutineScope

/**
 * The dialog's answer to a clipboard read on resume: the store learns the text and whether it is
 * new (differs from the last stored clipboard content), which decides if it is offered.
 */
fun clipboardReadTask(fragment: BrowserSearchDialogFragment, changed: Boolean, text: String): suspend CoroutineScope.() -> Unit = {
    fragment.mStore.dispatch(SearchAction.UpdateClipboardHasUrl(changed, text))
}
