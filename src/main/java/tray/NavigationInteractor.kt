package tray

import android.content.Context

/** Navigation out of the tabs tray. */
interface NavigationInteractor {
    /** Called once the tray has navigated elsewhere. */
    fun onNavigated()

    /** Opens [url] in a custom tab whose toolbar has the colour [colorRes]. */
    fun launchUrlInCustomTab(context: Context, url: String, colorRes: Int)
}
