/*
 * Routes a click to one of nineteen actions picked by the kind code stored at construction, with
 * the target cast to the type that kind needs. Most branches forward to a listener, interactor or
 * callback held by the target and return quietly when that holder is null. Others dismiss a
 * dialog, dispatch to a store, toggle the camera torch, grant a site permission or navigate. Kinds
 * 0 to 17 have explicit cases and every other value falls to the default, which expects a
 * PrivacyDialog. No state is shared between branches; each click reads its target's fields at that
 * moment.
 */
package app.browser.callbacks;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.core.internal.CameraUseCaseAdapter;
import androidx.navigation.NavController;

import androidx.camera.lifecycle.LifecycleCamera;
import mozilla.components.browser.state.state.recover.TabState;
import app.di.PrivacyDialog;
import app.download.dialog.AppChooserController;
import mozilla.components.feature.sitepermissions.SitePermissionsFactsKt;
import app.handlers.ClickHandler;
import app.history.HistoryItemHolder;
import mozilla.components.concept.engine.permission.Permission;
import mozilla.components.concept.engine.permission.PermissionRequest;
import mozilla.components.feature.sitepermissions.SitePermissionsDialogFragment;
import app.privacy.dialog.PrivacyInterface;
import app.privacy.dialog.PrivacyTermsDialog;
import R6.SolnoLioItemViewHolder;
import mozilla.components.browser.state.selector.SelectorsKt;
import kotlin.collections.SetsKt;
import mozilla.components.browser.state.action.RecentlyClosedAction;
import mozilla.components.browser.state.state.SessionState;
import mozilla.components.browser.state.state.ContentState;
import kotlin.jvm.functions.Function0;
import app.ui.binding.QrScannerBinding;

import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode;
import com.talvono.browser.oversea.library.history.History;
import com.talvono.browser.oversea.library.history.HistoryView;
import com.talvono.browser.oversea.library.solnolio.SolnoLioController;
import R6.SolnoLioFragmentInteractor;
import com.talvono.browser.oversea.news.ui.base.LoadStateViewHolder;
import com.talvono.browser.oversea.search.qr.QrFragment;
import com.talvono.browser.oversea.search.suggestion.ClipboardSuggestionView;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManageExceptionsPhoneFeatureFragment;
import com.talvono.browser.oversea.shortcut.CreateShortcutFragment;
import com.talvono.browser.oversea.tabstray.FloatingActionButtonBinding;
import com.talvono.browser.oversea.tabstray.TabsTrayController;
import com.talvono.browser.oversea.view.BottomBar;
import com.talvono.browser.oversea.view.ExternalAppBrowserBottomBar;
import com.talvono.browser.oversea.view.menu.MenuDialog;

import mozilla.components.concept.engine.permission.SitePermissions;
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment;
import mozilla.components.feature.sitepermissions.SitePermissionsFeature;
import mozilla.components.support.base.facts.Action;

public final class BoundClickListener implements View.OnClickListener {
    /**
     * Chooses the onClick branch; kind and target are final, so one instance always performs the
     * same action on the same object.
     */
    public final int kind;
    public final Object target;

    public BoundClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomBar bottomBar = (BottomBar) this.target;
                BottomBar.BottomBarListener bottomBarListener = bottomBar.listener;
                // A bottom bar without a listener ignores the forward click.
                if (bottomBarListener != null) {
                    bottomBarListener.onForwardClick(view);
                    return;
                }
                return;
            case 1:
                ExternalAppBrowserBottomBar externalAppBrowserBottomBar = (ExternalAppBrowserBottomBar) this.target;
                ExternalAppBrowserBottomBar.ExternalAppBrowserListener externalAppBrowserListener = externalAppBrowserBottomBar.listener;
                // The external-app bar forwards back clicks only when its listener is set.
                if (externalAppBrowserListener != null) {
                    externalAppBrowserListener.onBackClick(view);
                    return;
                }
                return;
            case 2:
                ((MenuDialog) this.target).dismiss();
                return;
            case 3:
                ((HistoryView) this.target).interactor.handleClick();
                return;
            case 4:
                HistoryItemHolder historyItemHolder = (HistoryItemHolder) this.target;
                History history = historyItemHolder.item;
                // An unbound holder has no item and ignores the click; otherwise the single
                // history entry is passed as a one-element set, so selection always starts from
                // just this item.
                if (history != null) {
                    historyItemHolder.interactor.onItemsSelected(SetsKt.setOf(history));
                    return;
                }
                return;
            case 5:
                PrivacyTermsDialog privacyTermsDialog = (PrivacyTermsDialog) this.target;
                PrivacyInterface privacyInterface = privacyTermsDialog.privacyInterface;
                // The dialog is dismissed only when isAgreementRequired() returns true; otherwise
                // the click leaves it open.
                if (privacyInterface.isAgreementRequired()) {
                    privacyTermsDialog.dismiss();
                }
                return;
            case 6:
                SolnoLioItemViewHolder itemHolder = (SolnoLioItemViewHolder) this.target;
                TabState solnoLioTab = itemHolder.getItem();
                // With an item present, a RemoveClosedTabAction for that tab state is dispatched
                // to the controller's store; without one the click is ignored.
                if (solnoLioTab != null) {
                    SolnoLioFragmentInteractor interactor = itemHolder.getSolnoLioFragmentInteractor();
                    SolnoLioController closedController = interactor.controller;
                    RecentlyClosedAction.RemoveClosedTabAction action = new RecentlyClosedAction.RemoveClosedTabAction(solnoLioTab);
                    closedController.store.dispatch(action);
                    return;
                }
                return;
            case 7:
                ((LoadStateViewHolder) this.target).callback.invoke();
                return;
            case 8:
                ((ClickHandler) this.target).handleClick();
                return;
            case 9:
                QrFragment qrFragment = (QrFragment) this.target;
                LifecycleCamera cameraHandle = qrFragment.camera;
                // The camera field is null until the fragment assigns it, and a click before then
                // does nothing.
                if (cameraHandle != null) {
                    CameraUseCaseAdapter cameraUseCaseAdapter = cameraHandle.getCameraUseCaseAdapter();
                    Integer num = cameraUseCaseAdapter.getCameraInfo().getTorchState().getValue();
                    // z is true only when the torch state is non-null and equals 0. enableTorch(z)
                    // requests the torch on in that case and off otherwise, so a null state also
                    // requests off; the icon set next follows z.
                    boolean z = num != null && num.intValue() == 0;
                    cameraUseCaseAdapter.getCameraControl().enableTorch(z);
                    if (z) {
                        QrScannerBinding qrScannerBinding = qrFragment.binding;
                        qrScannerBinding.iconView.setImageResource(2131689525);
                        return;
                    }
                    QrScannerBinding qrScannerBinding2 = qrFragment.binding;
                    qrScannerBinding2.iconView.setImageResource(2131689524);
                    return;
                }
                return;
            case 10:
                SitePermissionsDialogFragment promptDialog = (SitePermissionsDialogFragment) this.target;
                // areDialogsBeingAbused() is checked first; when it is true the abuse state is
                // updated, the message is logged, and the dialog stays open with handled left
                // false.
                boolean tooEarly = promptDialog.promptAbuserDetector.areDialogsBeingAbused();
                ContentState content = null;
                // Clicks that arrive before the security delay are ignored.
                if (tooEarly) {
                    promptDialog.promptAbuserDetector.updateJSDialogAbusedState();
                    promptDialog.logger.info("Button click happened before the security delay, click not handled", null);
                } else {
                    SitePermissionsFeature sitePermissionsFeature = promptDialog.feature;
                    // Without a feature the permission work is skipped, but the dialog is still
                    // marked handled and dismissed below.
                    if (sitePermissionsFeature != null) {
                        String permissionRequestId = promptDialog.getPermissionRequestId();
                        String sessionId = promptDialog.getSessionId();
                        boolean rememberDecision = promptDialog.userSelectionCheckBox;
                        PermissionRequest request = sitePermissionsFeature.findRequestedPermission(permissionRequestId);
                        // A grant happens only when the request is found by its id and feature.n
                        // returns true for it; the request is consumed for this session before
                        // grant() is called.
                        if (request != null && sitePermissionsFeature.n(request)) {
                            sitePermissionsFeature.consumePermissionRequest(request, sessionId);
                            request.grant(request.getPermissions());
                            // ALLOWED is stored only when the remember checkbox was set and a tab
                            // is found, searched as tab, custom tab or selected tab; content
                            // starts null, so a missing tab skips storage.
                            if (rememberDecision) {
                                SessionState tab = SelectorsKt.findTabOrCustomTabOrSelectedTab(sitePermissionsFeature.getStore().getState(), sitePermissionsFeature.getSessionId());
                                if (tab != null) {
                                    content = tab.getContent();
                                }
                                if (content != null) {
                                    sitePermissionsFeature.storeSitePermissions(content, request, SitePermissions.Status.ALLOWED);
                                }
                            }
                            // The fact carries only the id of the first permission in the request;
                            // first() throws if that list is empty.
                            Permission permission = (Permission) kotlin.collections.CollectionsKt.first(request.getPermissions());
                            SitePermissionsFactsKt.emitSitePermissionsFact(Action.CONFIRM, permission.getId());
                        }
                    }
                    // Reached whenever the delay check passes, even when no feature or request was
                    // found, so such a click always closes the prompt.
                    promptDialog.handled = true;
                    promptDialog.dismiss();
                }
                return;
            case 11:
                ClipboardSuggestionView clipboardSuggestionView = (ClipboardSuggestionView) this.target;
                // XOR with true flips the flag, e.g. false becomes true; updateView then redraws
                // from the new value.
                clipboardSuggestionView.expanded ^= true;
                clipboardSuggestionView.updateView();
                return;
            case 12:
                ((AppCompatTextView) this.target).setMaxLines(15);
                return;
            case 13:
                AppChooserController appChooserController = (AppChooserController) this.target;
                // The cancel callback is invoked before the dialog is dismissed.
                appChooserController.getOnCancel().invoke();
                appChooserController.dismiss();
                return;
            case 14:
                // Applies ALLOWED through the fragment's own applyStatus.
                SitePermissions.Status status = SitePermissions.Status.ALLOWED;
                ((SitePermissionsManageExceptionsPhoneFeatureFragment) this.target).applyStatus(status);
                return;
            case 15:
                ((CreateShortcutFragment) this.target).dismiss();
                return;
            case 16:
                // The browsing mode is set from fromBoolean(false) before navigating to the search
                // dialog with the address bar focused and no scroll to collections; onNavigated is
                // reported after navigate returns.
                TabsTrayController controller = ((FloatingActionButtonBinding) this.target).tabsTrayInteractor.controller;
                BrowsingMode mode = BrowsingMode.Companion.fromBoolean(false);
                controller.settingsHolder.setMode(mode);
                NavController navController = controller.navController;
                Bundle bundle = new Bundle();
                bundle.putBoolean("focusOnAddressBar", true);
                bundle.putBoolean("scrollToCollection", false);
                navController.navigate(com.talvono.browser.oversea.R.id.action_global_search_dialog, bundle, null);
                controller.navigationInteractor.onNavigated();
                return;
            case 17:
                ((DownloadCancelDialogFragment) this.target).dismiss();
                return;
            default:
                PrivacyDialog privacyDialog = (PrivacyDialog) this.target;
                // The negative callback is optional; the dialog is dismissed whether or not it
                // exists.
                Function0 thunkAction = privacyDialog.negativeCallback;
                if (thunkAction != null) {
                    thunkAction.invoke();
                }
                privacyDialog.dismiss();
                return;
        }
    }
}
