/*
 * Routes a click to one of thirteen actions chosen by the kind code fixed at construction, casting
 * the stored target to what that kind expects. The branches cover search submission,
 * external-browser forward, permission denial, clipboard and download prompts, update and action
 * dialogs, tabs-tray mode and selection, and find-in-page. Kinds 0 to 11 have cases, and any other
 * value takes the default, which expects a FindInPageBar. Where a branch both runs a target's
 * callback and dismisses its dialog, the callback runs first.
 */
package app.browser.callbacks;

import android.os.Bundle;
import android.os.Process;
import android.view.View;

import androidx.navigation.NavController;

import app.analytics.Analytics;
import kotlin.Unit;
import app.di.UpdateInfoDialog;
import app.download.dialog.DownloadInfoDialog;
import app.download.dialog.DownloadPromptView;
import mozilla.components.feature.sitepermissions.SitePermissionsFactsKt;
import kotlin.jvm.functions.Function0;
import mozilla.components.concept.engine.permission.Permission;
import mozilla.components.concept.engine.permission.PermissionRequest;
import mozilla.components.feature.sitepermissions.SitePermissionsDialogFragment;
import app.prompts.ActionDialog;
import app.settings.ConfirmDialogFragment;
import app.support2.AppUtils;
import app.utils.ViewUtils;

import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode;
import com.talvono.browser.oversea.search.suggestion.ClipboardSuggestionView;
import com.talvono.browser.oversea.tabstray.FloatingActionButtonBinding;
import com.talvono.browser.oversea.tabstray.TabsTrayController;
import com.talvono.browser.oversea.tabstray.TabsTrayState;
import com.talvono.browser.oversea.tabstray.browser.SelectionBannerBinding;
import com.talvono.browser.oversea.view.BrowserSearchView;
import com.talvono.browser.oversea.view.DDUEditText;
import com.talvono.browser.oversea.view.ExternalAppBrowserBottomBar;
import com.vungle.ads.NativeAd;

import java.util.Collection;

import mozilla.components.feature.findinpage.view.FindInPageBar;
import mozilla.components.feature.sitepermissions.SitePermissionsFeature;
import mozilla.components.support.base.facts.Action;

public final class SecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SecondaryClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BrowserSearchView browserSearchView = (BrowserSearchView) this.target;
                DDUEditText searchEditText = browserSearchView.binding.searchEditText;
                // The keyboard is hidden before the optional submit callback runs, whether or not
                // that callback is set.
                ViewUtils.hideKeyboard(searchEditText);
                Function0<Unit> onSearchSubmitted = browserSearchView.onSearchSubmitted;
                if (onSearchSubmitted != null) {
                    onSearchSubmitted.invoke();
                    return;
                }
                return;
            case 1:
                ExternalAppBrowserBottomBar externalAppBrowserBottomBar = (ExternalAppBrowserBottomBar) this.target;
                ExternalAppBrowserBottomBar.ExternalAppBrowserListener externalAppBrowserListener = externalAppBrowserBottomBar.listener;
                // The forward click is dropped when the external-app bar has no listener.
                if (externalAppBrowserListener != null) {
                    externalAppBrowserListener.onForwardClick(view);
                    return;
                }
                return;
            case 2:
                NativeAd.b((NativeAd) this.target, view);
                return;
            case 3:
                SitePermissionsDialogFragment promptDialog = (SitePermissionsDialogFragment) this.target;
                SitePermissionsFeature feature = promptDialog.feature;
                if (feature != null) {
                    String permissionRequestId = promptDialog.getPermissionRequestId();
                    String sessionId = promptDialog.getSessionId();
                    boolean rememberDecision = promptDialog.userSelectionCheckBox;
                    // A request found by id is consumed for this session and denied, with
                    // rememberDecision passed through to onContentPermissionDeny; the first
                    // permission's id is reported as a cancel fact, and first() throws on an empty
                    // list.
                    PermissionRequest request = feature.findRequestedPermission(permissionRequestId);
                    if (request != null) {
                        feature.consumePermissionRequest(request, sessionId);
                        feature.onContentPermissionDeny(request, rememberDecision);
                        Permission permission = (Permission) kotlin.collections.CollectionsKt.first(request.getPermissions());
                        SitePermissionsFactsKt.emitSitePermissionsFact(Action.CANCEL, permission.getId());
                    }
                }
                // Runs even when no feature or request was found, so a deny click always closes
                // the prompt.
                promptDialog.handled = true;
                promptDialog.dismiss();
                return;
            case 4:
                int stable = ClipboardSuggestionView.STABLE;
                ((ClipboardSuggestionView) this.target).select("");
                return;
            case 5:
                DownloadInfoDialog downloadInfoDialog = (DownloadInfoDialog) this.target;
                Function0<Unit> onConfirmed = downloadInfoDialog.onConfirmed;
                // The confirm callback is optional; the dialog is dismissed either way.
                if (onConfirmed != null) {
                    onConfirmed.invoke();
                }
                downloadInfoDialog.dismiss();
                return;
            case 6:
                DownloadPromptView downloadPromptView = (DownloadPromptView) this.target;
                // 8 is View.GONE, so the prompt root leaves the layout before the dismiss callback
                // runs.
                downloadPromptView.binding.root.setVisibility(8);
                downloadPromptView.onDismissCallback.invoke();
                return;
            case 7:
                AppUtils analytics = Analytics.analytics;
                // The disagree event is recorded before the dialog is dismissed, and the dismiss
                // tolerates already saved state.
                analytics.setSessionName("update_dialog_disagree");
                ((ConfirmDialogFragment) this.target).dismissAllowingStateLoss();
                return;
            case 8:
                ActionDialog actionDialog = (ActionDialog) this.target;
                // The positive callback is invoked without a null check, then the dialog is
                // dismissed.
                actionDialog.onPositive.invoke();
                actionDialog.dismiss();
                return;
            case 9:
                TabsTrayController controller = ((FloatingActionButtonBinding) this.target).tabsTrayInteractor.controller;
                // Same flow as BoundClickListener kind 16 but with fromBoolean(true): the mode is
                // set first, then the app navigates to the search dialog with the address bar
                // focused and no scroll to collections, then onNavigated runs.
                BrowsingMode mode = BrowsingMode.Companion.fromBoolean(true);
                controller.settingsHolder.setMode(mode);
                NavController navController = controller.navController;
                Bundle bundle = new Bundle();
                bundle.putBoolean("focusOnAddressBar", true);
                bundle.putBoolean("scrollToCollection", false);
                navController.n(com.talvono.browser.oversea.R.id.action_global_search_dialog, bundle, null);
                controller.navigationInteractor.onNavigated();
                return;
            case 10:
                SelectionBannerBinding selectionBannerBinding = (SelectionBannerBinding) this.target;
                // The selected tabs are read from the tray store's current state at click time and
                // handed to the interactor as a collection.
                selectionBannerBinding.interactor.handleSelectedTabs((Collection) ((TabsTrayState) selectionBannerBinding.store.state).mode.getSelectedTabs());
                return;
            case 11:
                UpdateInfoDialog updateInfoDialog = (UpdateInfoDialog) this.target;
                // The hosting activity is finished first, and then this process is killed by its
                // own pid.
                updateInfoDialog.requireActivity().finish();
                Process.killProcess(Process.myPid());
                updateInfoDialog.dismissAllowingStateLoss();
                return;
            default:
                FindInPageBar findInPageBar = (FindInPageBar) this.target;
                CharSequence text = findInPageBar.r.getText();
                // Only a non-empty query reaches the listener's e(); an empty field, or a bar
                // without a listener, ignores the click.
                if (text.length() > 0) {
                    mozilla.components.feature.findinpage.view.a_2.a_3 listener = findInPageBar.getListener();
                    if (listener != null) {
                        listener.e();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
