/*
 * Routes a click to one of five actions, picked by kind, and casts owner and payload to the types
 * that action needs. The actions are: toggle a bookmark folder, accept a privacy dialog, hide a
 * view and submit telemetry, pass a download to a static helper, and apply a site permission
 * option. Each constructor call must pair a kind with the owner and payload types its case casts
 * to, or the click fails with a ClassCastException.
 */
package app.bookmark;

import app.eldania.BookmarkNodeWithDepth;

import app.privacy.binding.PrivacyDialogBinding;

import app.privacy.dialog.PrivacyInterface;

import app.privacy.dialog.PrivacyPolicyDialog;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import com.talvono.browser.oversea.downloads.BrowserDownloadTaskFragment;
import com.talvono.browser.oversea.library.history.HistorySearchDialogFragment;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManageExceptionsPhoneFeatureFragment;

import mozilla.components.browser.state.state.content.DownloadState;
import mozilla.components.feature.downloads.AbstractFetchDownloadService;

import app.permissions.PermissionOption;

import app.support3.GleanMetricsRegistry;

import app.components.ContextStringHelper;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ViewClickDispatcher(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            // The folder node is unwrapped from its depth wrapper and passed to the toggle
            // function given as the owner.
            case 0: {
                BookmarkNodeWithDepth item = (BookmarkNodeWithDepth) payload;
                ((NodeToggleFunction) owner).invoke(item.node);
                return;
            }
            case 2: {
                PrivacyPolicyDialog dialog = (PrivacyPolicyDialog) owner;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                PrivacyDialogBinding binding = (PrivacyDialogBinding) payload;
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                PrivacyInterface privacyInterface = dialog.privacyInterface;
                // Reading privacyInterface before it has been set throws an uninitialized-property
                // exception instead of returning.
                if (privacyInterface == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("privacyInterface");
                    throw null;
                }
                // The dialog closes only when setAgreed reports true. Otherwise it stays open with
                // the checkbox state left as it is.
                boolean agreed = privacyInterface.setAgreed(binding.checkBox.isChecked());
                if (agreed) {
                    dialog.dismiss();
                    return;
                }
                return;
            }
            case 1: {
                HistorySearchDialogFragment fragment = (HistorySearchDialogFragment) payload;
                ((View) owner).setVisibility(8);
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                GleanMetricsRegistry telemetry = ContextStringHelper.getMetricsRegistry(requireContext);
                // Telemetry is switched on before submit is called, in that order.
                telemetry.setEnabled(true);
                telemetry.submit();
                return;
            }
            case 3: {
                BrowserDownloadTaskFragment fragment = (BrowserDownloadTaskFragment) owner;
                DownloadState download = (DownloadState) payload;
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                Context applicationContext = requireContext.getApplicationContext();
                // The application context is used instead of the fragment's, together with three
                // values read from the download state.
                AbstractFetchDownloadService.a_2.d(applicationContext, download.b, download.b(), download.c);
                return;
            }
            // Every kind other than 0 to 3 ends up here and expects a permissions fragment and a
            // PermissionOption.
            default: {
                SitePermissionsManageExceptionsPhoneFeatureFragment fragment = 
                        (SitePermissionsManageExceptionsPhoneFeatureFragment) owner;
                PermissionOption itemModel = (PermissionOption) payload;
                fragment.applyOption(itemModel);
                return;
            }
        }
    }
}
