/*
 * Callbacks for when a tab selection begins or becomes empty.
 */
package R6

interface SolnoLioListener {
    fun onSelectionStarted()

    fun onSelectionCleared()
}
