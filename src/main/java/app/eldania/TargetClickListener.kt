/*
 * Dispatches clicks for five screens through one listener: the kind given at construction picks a
 * branch, which casts first and second to the types that screen supplied and performs its action.
 * The branches submit from the bookmark search dialog, confirm a choice prompt, pause a download,
 * refresh the home weather or open the tabs tray menu. Kinds 0 to 3 have their own cases, and any
 * other kind is handled as the tabs tray.
 */
package app.eldania

import android.view.View
import androidx.core.view.isVisible
import app.ext.BookmarkFolderHelper
import app.ext.ContextStringHelper
import app.navigation.NavigationInteractor
import app.prompts.ChoiceListAdapter
import app.prompts.ChoicePromptDialog
import app.analytics.Analytics.analytics
import ui.tabs.BrowserMenuCardStylerKt
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.downloads.BrowserDownloadTaskFragment
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.library.bookmarks.BookmarkSearchDialogFragment
import com.talvono.browser.oversea.tabstray.MenuIntegration
import com.talvono.browser.oversea.tabstray.TabsTrayFragment
import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.concept.engine.prompt.Choice

/**
 * Click listener shared by several screens; [kind] selects what a click does
 * with [first] and [second].
 */
class TargetClickListener(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    /**
     * Only the final branch uses view, and there it must be non-null.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // BookmarkSearchDialogFragment
                val d = first as View

                // The view passed as first is hidden before the helper built from the fragment's
                // context is enabled and submitted.
                d.isVisible = false

                val context = (second as BookmarkSearchDialogFragment).requireContext()
                with(ContextStringHelper.from(context)) {
                    setEnabled(true)
                    submit()
                }
            }
            1 -> { // ChoicePromptDialog
                val data = first as ChoiceListAdapter.ChoiceHolder

                // The choice is read from the label view's tag, so a Choice must be stored there
                // before the click.
                val choice = data.labelView.tag as Choice

                val d = second as ChoicePromptDialog
                // With no feature set nothing is confirmed, but the dialog is still dismissed.
                d.feature?.onConfirm(d.sessionId, d.promptRequestUid, choice)
                d.dismiss()
            }
            2 -> { // BrowserDownloadTaskFragment
                val data = first as BrowserDownloadTaskFragment

                val context = data.requireContext()
                val downloadState = second as DownloadState
                // Sends the pause action for the download identified by its id.
                BrowserDownloadTaskFragment.sendDownloadAction(
                    context,
                    "mozilla.components.feature.downloads.PAUSE",
                    downloadState.id
                )
            }
            3 -> { // HomeFragment
                // The analytics session name is set before the weather refresh starts.
                analytics.setSessionName("click_weather")
                val d = first as HomeFragment
                d.refreshWeather(second as HomeActivity)
            }
            else -> { // TabsTrayFragment
                val d = first as TabsTrayFragment

                val context = d.requireContext()
                val store = BookmarkFolderHelper.requireComponents(d).core.store
                val trayStore = d.tabsTrayStore
                // Throws if binding is null when the click arrives.
                val binding = d.binding!!
                val tabLayout = binding.tabLayout

                // A new menu is built on each click from the app store, the tray store, the tab
                // layout and the navigation interactor passed as second.
                val browserMenu = MenuIntegration(context, store, trayStore, tabLayout, second as NavigationInteractor)
                    .trayMenu.menuBuilder.build(context)

                // The card background is applied using the clicked view.
                BrowserMenuCardStylerKt.applyCardBackground(browserMenu, view!!)
            }
        }
    }
}
