package interactor

/**
 * What BrowserSearchView hands its user actions to (set with setInteractor).
 */
interface SearchInteractor {
    fun close()

    fun rerouteWithDelay()

    fun onQuerySubmitted(query: String)

    fun onTextChange(text: String)
}
