/*
 * Implements one click listener whose integer kind picks one of many actions, each casting the
 * stored target to the type that branch expects. Branches forward the click to listeners,
 * interactors or callbacks, navigate, launch an image picker, or deny a site permission request,
 * and several dialog branches then dismiss their dialog. A target whose runtime type does not
 * match its kind fails with ClassCastException, and any kind above 10 treats the target as a
 * PrivacyDialog.
 */
package app.browser.callbacks

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ads2.ToastHolder
import app.di.PrivacyDialog
import app.dialogs.ConfirmDialog
import app.download.dialog.DownloadPromptView
import app.helpers.ToastHelper
import app.list.ItemAdapter
import app.list.ItemViewHolder
import mozilla.components.feature.sitepermissions.SitePermissionsDialogFragment as SitePermissionsPromptDialog
import R6.SolnoLioSectionViewHolder as SolnoLioView
import app.history.HistoryItemHolder as SolnoLioViewHolder
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.news.ui.base.LoadStateViewHolder
import com.talvono.browser.oversea.search.qr.QrFragment
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManageExceptionsPhoneFeatureFragment
import com.talvono.browser.oversea.view.BottomBar
import com.talvono.browser.oversea.view.menu.MenuDialog
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment
import mozilla.components.feature.sitepermissions.SitePermissionsFeature

/**
 * Shared click listener; [kind] selects which action runs against [target].
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
  override fun onClick(v: View?) {
    when (kind.toInt()) {
      0 -> {
        val listener = (target as BottomBar).listener
        // Returns silently when no listener is set; otherwise the clicked view must be non-null or
        // the assertion throws.
        if (listener == null) return
        listener.onTabsClick(v!!)
      }
      1 -> {
        val dialog = target as MenuDialog
        // The listener's onShow runs before the dialog is dismissed.
        dialog.listener?.onShow()
        dialog.dismiss()
      }
      2 -> {
        (target as SolnoLioViewHolder).interactor.handleClick()
      }
      3 -> {
        val controller = (target as SolnoLioView).interactor.controller
        val bundle = Bundle()
        // Pops the back stack up to and including the given destination before navigating, so that
        // destination does not remain beneath the new one.
        val build = androidx.navigation.NavOptions.Builder().setPopUpTo(2131296832, true, false).build()
        controller.navController.navigate(2131296352, bundle, build)
      }
      4 -> {
        (target as LoadStateViewHolder).callback.invoke()
      }
      5 -> {
        val intent: Intent = Intent("android.intent.action.PICK")
        intent.setType("image/*")
        val fragment = target as QrFragment
        val context: Context = fragment.requireContext()
        // Checks that some activity can handle an image pick before launching; if none can, a
        // toast is shown instead.
        val activities: List<ResolveInfo> = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        if (activities.size > 0) {
          fragment.choosePictureLauncher.launch(intent)
        } else {
          ToastHolder.toast?.cancel()
          val toast = Toast.makeText(AppGlobals.appContext(), null as CharSequence?, 0)
          ToastHolder.toast = toast
          ToastHelper.showToast(toast, "apply(...)", 2131953129, 0)
        }
      }
      6 -> {
        val dialog = target as SitePermissionsPromptDialog
        // The dialog is marked handled before dismissal, then the request is consumed and reported
        // as denied. Nothing further happens if the feature is unset or no request matches the
        // stored id.
        dialog.handled = true
        dialog.dismiss()
        val feature: SitePermissionsFeature? = dialog.feature
        if (feature != null) {
          val permissionRequestId: String = dialog.permissionRequestId
          val sessionId: String = dialog.sessionId
          val request = feature.findRequestedPermission(permissionRequestId)
          if (request != null) {
            feature.consumePermissionRequest(request, sessionId)
            feature.onContentPermissionDeny(request, false)
            request.permissions.first()
          }
        }
      }
      7 -> {
        val prompt = target as DownloadPromptView
        // Throws if downloadState is null; otherwise the open callback receives the download id,
        // the prompt is hidden, and then the dismiss callback runs.
        prompt.onOpenCallback.invoke(prompt.downloadState!!.id)
        prompt.binding.root.visibility = View.GONE
        prompt.onDismissCallback.invoke()
      }
      8 -> {
        val fragment: Fragment = target as SitePermissionsManageExceptionsPhoneFeatureFragment
        val context: Context = fragment.requireContext()
        // The confirm action is passed to the dialog as a function reference built from the
        // fragment.
        ConfirmDialog.Launcher.show2(context, 2131951852, DelegatingFactory(fragment, 18)::invoke)
      }
      9 -> {
        val holder = target as ItemViewHolder
        val interactor = holder.interactor
        holder.item
        (interactor.delegate as ItemAdapter).controller.onItemSelected()
      }
      10 -> {
        val fragment = target as DownloadCancelDialogFragment
        val cancelCallback = fragment.onAcceptClicked
        // The accept callback is optional, but the dialog is dismissed either way.
        if (cancelCallback != null) {
          cancelCallback.invoke(fragment.tabId, fragment.source)
        }
        fragment.dismiss()
      }
      else -> {
        val dialog = target as PrivacyDialog
        // The positive callback is optional; the dialog is dismissed whether or not one is set.
        dialog.positiveCallback?.invoke()
        dialog.dismiss()
      }
    }
  }
}
