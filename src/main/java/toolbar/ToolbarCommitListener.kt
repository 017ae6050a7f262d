/*
 * Forwards toolbar edit events to the presenter's interactor, writing each text change into the
 * toolbar's URL before notifying it.
 */
package toolbar

import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.concept.toolbar.Toolbar

class ToolbarCommitListener(val interactor: ToolbarPresenter2, val toolbar: BrowserToolbar) :
    Toolbar.OnEditListener {
    override fun onTextChanged(text: String) {
        toolbar.url = text
        interactor.interactor.onUrlChange(text)
    }

    override fun onCancelEditing() {
        interactor.interactor.onEditCancel()
    }
}
