package app.callbacks

import app.browser.callbacks3.LinkHandler

/** A consent screen's action: agree or decline. */
typealias ConsentAction = () -> Unit

/** The agreement screens' three actions: agree, the secondary one, and a tapped link. */
interface ConsentCallbacks {
    fun setCallbacks(onPrimaryClick: ConsentAction?, onSecondaryClick: ConsentAction?, onLinkClick: LinkHandler?)

    /** The same three as plain lambdas; a tapped link runs the third with no arguments. */
    fun setActions(onPrimaryClick: ConsentAction, onSecondaryClick: ConsentAction, onLinkClick: () -> Unit) =
        setCallbacks(onPrimaryClick, onSecondaryClick, LinkHandler { _, _ -> onLinkClick() })
}
