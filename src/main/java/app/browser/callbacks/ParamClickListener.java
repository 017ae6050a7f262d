/*
 * Runs one of three click actions picked by kind, with target as the receiver and extra as the
 * argument, each cast to the type that case needs. The actions open a promotion's schema, open a
 * rename dialog for a download, or store a skipped update version. Kinds 0 and 1 have cases; any
 * other value is the update-dialog default.
 */
package app.browser.callbacks;

import android.content.Context;
import android.view.View;

import com.talvono.browser.oversea.base.data.model.StartupConfigResponse;
import com.talvono.browser.oversea.view.FloatPromotionView;

import kotlin.jvm.internal.Intrinsics;

import app.ui.actions.SwitchAction;
import common.SchemaHandler;
import app.download.dialog.DownloadInfoDialog;
import app.download.dialog.RenameDialog;
import listeners.DismissListener;
import app.support3.AppPreferences;
import app.di.UpdateInfoDialog;
import com.talvono.browser.oversea.ext.ContextStringHelper;

/**
 * Click listener that runs the action selected by {@code kind} on {@code target},
 * using {@code extra} as its argument.
 */
public final class ParamClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Case argument: a Promotion for kind 0, a String passed to RenameDialog for kind 1, and an
     * Integer version otherwise.
     */
    public final Object extra;
    public final int kind;

    public ParamClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = FloatPromotionView.DEFAULT_VALUE;
                // The schema is read from the promotion at click time and handed to the handler.
                String schema = ((StartupConfigResponse.Promotion) this.extra).getSchema();
                ((SchemaHandler) this.target).invoke(schema);
                return;
            case 1:
                DownloadInfoDialog downloadInfoDialog = (DownloadInfoDialog) this.target;
                Context requireContext = downloadInfoDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // Case 1 builds a new rename dialog on each click and wires both its own dismiss
                // action and the platform dismiss listener back to the download dialog.
                RenameDialog renameDialog = new RenameDialog(requireContext, (String) this.extra);
                renameDialog.dismissListener = new SwitchAction(downloadInfoDialog, 3);
                renameDialog.setOnDismissListener(new DismissListener(downloadInfoDialog, 1));
                // The new dialog is stored on the host before it is shown, replacing any dialog
                // stored there earlier.
                downloadInfoDialog.renameDialog = renameDialog;
                renameDialog.show();
                return;
            default:
                UpdateInfoDialog updateInfoDialog = (UpdateInfoDialog) this.target;
                Context requireContext2 = updateInfoDialog.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                AppPreferences preferences = ContextStringHelper.getSettings(requireContext2);
                // The default stores extra as the skipped update version through the delegated
                // preference at index 22, then closes the dialog; extra must be an Integer or the
                // cast throws.
                Integer version = (Integer) this.extra;
                preferences.skippedUpdateVersion.setValue(preferences, AppPreferences.$$delegatedProperties[22], version);
                updateInfoDialog.dismissAllowingStateLoss();
                return;
        }
    }
}
