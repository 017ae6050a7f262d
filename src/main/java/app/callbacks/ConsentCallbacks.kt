package app.callbacks

import androidx.fragment.app.Fragment
import app.browser.callbacks3.LinkHandler
import com.talvono.browser.oversea.settings.PlainWebActivity

/** A consent screen's action: agree or decline. */
typealias ConsentAction = () -> Unit

/** The agreement screens' three actions: agree, the secondary one, and a tapped link. */
interface ConsentCallbacks {
    fun setCallbacks(onPrimaryClick: ConsentAction?, onSecondaryClick: ConsentAction?, onLinkClick: LinkHandler?)

    /**
     * Agree, decline and close as plain lambdas. A tapped link opens its page in the app's page
     * viewer over the agreement, which stays until answered (the screens count every link as
     * handled, so nothing else opens it); the screen closes itself once answered.
     */
    fun setActions(onPrimaryClick: ConsentAction, onSecondaryClick: ConsentAction, onClose: ConsentAction) =
        setCallbacks(onPrimaryClick, onSecondaryClick, LinkHandler { url, text ->
            PlainWebActivity.Launcher.start((this as Fragment).requireContext(), text.orEmpty(), url.orEmpty())
        })
}
