package toolbar

import menu.ToolbarMenu

/**
 * Receives the taps on the browser screen's bottom bar.
 */
interface BrowserToolbarInteractor {
    /** Carries out the bottom bar's navigation. */
    val controller: Controller

    fun onMenuItemTapped(item: ToolbarMenu)

    fun onCenterButtonClicked()

    interface Controller {
        fun navigateHome()
        fun onTabCounterClicked()
    }
}
