/*
 * Runs one of nine click actions, chosen by the integer type fixed at construction. Each action
 * casts target to the class it needs, so a target that does not match type throws
 * ClassCastException when clicked, not when the listener is built. No branch reads the clicked
 * view. Any type outside 0 to 7 goes to the else branch, which expects a CallbackDialog.
 */
package app.browser.callbacks

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View

import com.talvono.browser.oversea.BrowserDirection
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.home.HomeFragment
import com.talvono.browser.oversea.library.history.HistorySearchDialogFragment
import com.talvono.browser.oversea.news.ui.NewsFragment
import com.talvono.browser.oversea.settings.SupportUtils
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManageExceptionsPhoneFeatureFragment
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment
import com.talvono.browser.oversea.view.CommonBottomTipsView

import app.view.MessageViewBinding
import dialogs.CallbackDialog
import data.serial.NavigationUtils
import R5.SolnoLioListener
import app.analytics.Analytics

import mozilla.components.concept.engine.permission.SitePermissions
import mozilla.components.feature.sitepermissions.SitePermissionsRules

/**
 * Click listener whose behaviour is chosen by [type]; [target] is the object the click acts on.
 */
class ActionClickListener3(
    val target: Any,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val view = target as CommonBottomTipsView
                CommonBottomTipsView.hide(view)
            }

            1 -> {
                val dialog = target as HistorySearchDialogFragment
                val mContext = dialog.activity
                // If the fragment's activity is null or is not a HomeActivity, this cast throws
                // before anything loads.
                mContext as HomeActivity
                // Loads the help URL through the home activity and tags the navigation as coming
                // from the history search dialog.
                mContext.openToBrowserAndLoad(
                    SupportUtils.getHelpUrl(),
                    true,
                    BrowserDirection.FromHistorySearchDialog,
                )
            }

            2 -> {
                // Target must be a zero-argument function; whatever it returns is discarded.
                val dismissCallback = target as () -> Unit
                dismissCallback()
            }

            3 -> {
                val fragment = target as NewsFragment
                // Passes an empty Bundle, created with initial capacity 0, together with the
                // "news_setting" key.
                NavigationUtils.open(Bundle(0), fragment, "news_setting")
            }

            4 -> {
                (target as MessageViewBinding).action.invoke()
            }

            5 -> {
                val fragment = target as HomeFragment
                // Spins the right icon one full turn, from 0 to 360 degrees, over 1000 ms;
                // binding!! throws if the fragment's binding is null.
                val animation = ObjectAnimator.ofFloat(
                    fragment.binding!!.rightIconView,
                    "rotation",
                    0f, 360f
                )
                animation.duration = 1000L
                animation.start()
                // The lookup uses the child fragment manager, so only a news fragment nested under
                // this HomeFragment is found.
                val childFragment = fragment.childFragmentManager.findFragmentByTag("NewsFragment")
                // If no child is tagged "NewsFragment" or it is not a SolnoLioListener, the
                // notification is skipped.
                val listener = childFragment as? SolnoLioListener
                if (listener != null) {
                    listener.onSelectionCleared()
                }
                // The session is named after the refresh even when no child listener was notified.
                val analytics = Analytics.analytics
                analytics.setSessionName("home_pull_refresh")
            }

            6 -> {
                val fragment = target as SitePermissionsManageExceptionsPhoneFeatureFragment
                // Marks the feature's exception status as blocked.
                fragment.applyStatus(SitePermissions.Status.BLOCKED)
            }

            7 -> {
                val fragment = target as SitePermissionsManagePhoneFeatureFragment
                // Resets the feature named in the fragment's arguments to ask before allowing.
                fragment.settings.setPermission(fragment.args.phoneFeature, SitePermissionsRules.Action.ASK_TO_ALLOW)
            }

            else -> {
                // The dialog is dismissed before the callback runs, so the callback sees a dialog
                // that is already dismissed.
                val dialog = target as CallbackDialog
                dialog.dismiss()
                val cb = dialog.callback
                cb()
            }
        }
    }
}
