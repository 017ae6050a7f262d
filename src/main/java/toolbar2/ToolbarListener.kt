/*
 * Bridges BrowserToolbar edit callbacks to the interactor held by the presenter.
 */
package toolbar2

import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.concept.toolbar.Toolbar

class ToolbarListener(
    val presenter: ToolbarPresenter2,
    val toolbar: BrowserToolbar,
) : Toolbar.OnEditListener {

  /**
   * This runs on every text change, so each keystroke is copied into the toolbar URL and then
   * reported as a submitted URL.
   */
  override fun onTextChanged(text: String) {
    toolbar.url = text
    presenter.interactor.onUrlSubmitted(text)
  }

  override fun onCancelEditing() {
    presenter.interactor.onEditCancelled()
  }

}
