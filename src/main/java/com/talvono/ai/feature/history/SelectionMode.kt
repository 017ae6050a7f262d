/*
 * Closed set of three singleton selection states for the history list.
 */
package com.talvono.ai.feature.history

sealed class SelectionMode {
    data object Normal : SelectionMode()
    data object SelectAll : SelectionMode()
    data object DeselectAll : SelectionMode()
}
