/*
 * Handles a tap on an engine in a popup list. It closes the popup and, if the tapped engine
 * differs from the one given at construction, dispatches a selection of it to the browser store.
 */
package com.talvono.browser.oversea.search

import android.content.Context
import android.view.View
import android.widget.PopupWindow
import com.talvono.browser.oversea.ext.components
import mozilla.components.browser.state.search.SearchEngine
import mozilla.components.feature.search.SearchUseCases
import mozilla.components.browser.state.action.SearchAction

internal class SelectSearchEnginePopupWindowShowClickListener(
    val popupWindow: PopupWindow,
    val clickedEngine: SearchEngine,
    val context:Context
) : (View, Int, SearchEngine) -> Unit{

    override fun invoke(view: View, position: Int, searchEngine: SearchEngine) {
        popupWindow.dismiss()
        // Engines are compared by id, so tapping the same engine only closes the popup.
        if (clickedEngine.id != searchEngine.id) {
            val selectSearchEngine: SearchUseCases.SelectSearchEngineUseCase =
                context.components.useCases.searchUseCases.selectSearchEngine
            // Only bundled engines send their name in the action; all others send null.
            val name = if (searchEngine.type == SearchEngine.Type.BUNDLED) searchEngine.name else null
            selectSearchEngine.store.dispatch(SearchAction.SelectSearchEngineAction(searchEngine.id, name))
        }
    }
}
