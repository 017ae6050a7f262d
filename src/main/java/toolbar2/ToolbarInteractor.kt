/*
 * Receives the toolbar's two edit events: entered URL text and cancelled editing.
 */
package toolbar2

interface ToolbarInteractor {

  fun onUrlSubmitted(text: String)

  fun onEditCancelled()

}
