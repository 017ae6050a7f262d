package app.support

import androidx.fragment.app.Fragment
import app.actions.HomeAction
import app.state.FolderState
import mozilla.components.lib.state.State
import mozilla.components.lib.state.Store

/**
 * The home screen's list state: the last list kept in a [FolderState] and in a store that reduces
 * it. One holder for the application, whichever home fragment asks.
 */
object BookmarkFolderHelper {
    private val holder by lazy { Holder() }

    @JvmStatic
    fun from(fragment: Fragment): Holder = holder

    class Holder {
        val services = Services()
        val store = HomeStore()
    }

    class Services {
        val folderState = FolderState()
    }

    data class HomeState(val items: List<*> = emptyList<Any>()) : State

    class HomeStore : Store<HomeState, HomeAction>(
        HomeState(),
        { state, action ->
            when (action) {
                is HomeAction.ItemsUpdated -> state.copy(items = action.items)
            }
        },
    )
}
