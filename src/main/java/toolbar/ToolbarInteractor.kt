/*
 * Callbacks that the toolbar edit listener invokes on every text change and when editing is
 * cancelled.
 */
package toolbar

interface ToolbarInteractor {
    fun onUrlChange(url: String)
    fun onEditCancel()
}
