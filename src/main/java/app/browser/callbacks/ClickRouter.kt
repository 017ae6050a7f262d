/*
 * Routes a click to one of eleven actions chosen by type, casting target to whatever class that
 * action needs; if type and target do not match, the click throws ClassCastException. Branches 1,
 * 2, 4 and 9 use the clicked view; the others ignore it. Optional listeners and callbacks are
 * checked for null, and a missing one turns the branch into a no-op, except for any dismiss or
 * clear that follows. Any type outside 0 to 9 falls to the else branch, which expects a
 * FindInPageBar.
 */
package app.browser.callbacks

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.talvono.browser.oversea.BrowserApplication
import com.talvono.browser.oversea.appwidget.BrowserAppWidget
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataAction
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataFragment
import com.talvono.browser.oversea.tabstray.browser.SelectionBannerBinding
import com.talvono.browser.oversea.tabstray.browser.SelectionMenuProvider
import com.talvono.browser.oversea.view.BrowserSearchView
import com.talvono.browser.oversea.view.HomeBottomBar

import app.dialogs.ConfirmDialog
import app.settings.TipDialogFragment
import app.support3.AppWidgetManagerHolder
import browser.downloads.ui.TaskCallback
import app.download.dialog.DownloadInfoDialog
import app.dialogs.AddShortcutDialog
import input.TextClickHandler
import widgets.WidgetSupport

import mozilla.components.feature.findinpage.view.FindInPageBar

/**
 * Click listener whose behaviour is chosen by [type]; [target] is the object the click acts on.
 */
class ClickRouter(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                // With no listener set, clicking does nothing.
                val listener = (target as BrowserSearchView).onSearchEngineChangedListener
                if (listener != null) {
                    listener.invoke()
                }
            }

            1 -> {
                // Forwards the clicked view itself, so the activity can tell which bottom-bar item
                // was pressed; a null activity drops the click.
                val homeActivity = (target as HomeBottomBar).homeActivity
                if (homeActivity != null) {
                    homeActivity.onViewClicked(view)
                }
            }

            2 -> {
                val cb = target as TextClickHandler
                // Clicks on views that are not TextViews are ignored, and the text is trimmed
                // first, so "  news " reaches the handler as "news".
                if (view is TextView) {
                    cb.invoke(view.text.toString().trim())
                }
            }

            3 -> {
                val dialog = target as mozilla.components.feature.prompts.creditcard.a_2
                // The dialog is dismissed whether or not field a holds a handler.
                val handler = dialog.a
                if (handler != null) {
                    handler.c(dialog.N(), dialog.L(), null)
                }
                dialog.dismiss()
            }

            4 -> {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.c(
                    target as com.applovin.impl.mediation.debugger.ui.testmode.a_2,
                    view,
                )
            }

            5 -> {
                val dialog = target as DownloadInfoDialog
                val cb = dialog.callback
                // The edit text is trimmed before it is passed on, and the dialog is dismissed
                // even when no callback is set.
                if (cb != null) {
                    cb.invoke(dialog.binding.editText.text.toString().trim())
                }
                dialog.dismiss()
            }

            6 -> {
                val dialogFragment = target as TipDialogFragment
                val widgetManagerFactory = AppWidgetManagerHolder.Companion
                val manager = dialogFragment.requireContext().applicationContext as BrowserApplication

                // The holder is obtained from the application context cast to BrowserApplication;
                // any other application class throws.
                val holder = widgetManagerFactory.getInstance(manager)
                val am = holder.getAppWidgetManager()
                val cr = am.getAppWidgetIds(ComponentName(holder.application, BrowserAppWidget::class.java))
                // Pinning is attempted only when no BrowserAppWidget instance exists yet, so a
                // second click after a widget is placed just closes the dialog.
                if (cr.size == 0) {
                    // Runs before the pin-support check, so it happens even on launchers that
                    // cannot pin widgets.
                    WidgetSupport.prepare(holder.application)
                    if (holder.getAppWidgetManager().isRequestPinAppWidgetSupported) {
                        val cn = ComponentName(holder.application, BrowserAppWidget::class.java)
                        // The success callback is an immutable broadcast PendingIntent with
                        // request code 0 wrapping an empty Intent.
                        val pi = PendingIntent.getBroadcast(
                            holder.application,
                            0,
                            Intent(),
                            PendingIntent.FLAG_IMMUTABLE,
                        )
                        holder.getAppWidgetManager().requestPinAppWidget(cn, null, pi)
                    }
                }
                // The dialog closes on every path, whether pinning was requested, unsupported or
                // unnecessary.
                dialogFragment.dismiss()
            }

            7 -> {
                val fragment = target as DeleteBrowsingDataFragment
                val ctx = fragment.context
                // A fragment with no context gets no confirmation dialog, so nothing is deleted.
                if (ctx != null) {
                    val callback2 = DeleteBrowsingDataAction(fragment)
                    val dialog = ConfirmDialog(ctx)
                    // The delete action is not run directly; it is wrapped in the TaskCallback
                    // handed to the confirmation dialog.
                    dialog.show(TaskCallback(3, ctx, callback2))
                }
            }

            8 -> {
                (target as AddShortcutDialog).dismiss()
            }

            9 -> {
                val binding = target as SelectionBannerBinding
                // A new provider and menu are built on every click from the binding's current
                // stores and interactors.
                val contentView = SelectionMenuProvider(
                    binding.context,
                    binding.tabsTrayStore,
                    binding.interactor,
                    binding.tabsTrayInteractor,
                )
                val helper = contentView.selectionMenu
                val menu = helper.menuBuilder.build(binding.context)
                // The clicked view is passed along with the built menu.
                app.ui.tabs.applyCardBackground(menu, view)
            }

            else -> {
                (target as FindInPageBar).clear()
                // The bar is cleared before its listener is notified, and a null listener skips
                // only the notification.
                val listener = target.listener
                if (listener != null) {
                    listener.a()
                }
            }
        }
    }
}
