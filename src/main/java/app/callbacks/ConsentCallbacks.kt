package app.callbacks

import app.browser.callbacks3.LinkHandler
import app.eldania.ActionThunk
import app.eldania.ActionThunkExtra
import app.functions2.VoidAction

/** The agreement screens' three actions: agree, the secondary one, and a tapped link. */
interface ConsentCallbacks {
    fun setCallbacks(onPrimaryClick: ActionThunkExtra?, onSecondaryClick: ActionThunk?, onLinkClick: LinkHandler?)

    /** Plain lambdas in the same order; ActionThunkExtra's default case and ActionThunk's case 24 run them. */
    fun setActions(onPrimaryClick: () -> Unit, onSecondaryClick: () -> Unit, onLinkClick: () -> Unit) =
        setCallbacks(ActionThunkExtra(VoidAction { onPrimaryClick() }, 25), ActionThunk(onSecondaryClick, 24), LinkHandler { _, _ -> onLinkClick() })
}
