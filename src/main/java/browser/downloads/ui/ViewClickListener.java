/*
 * Acts as a shared click listener for many screens, selected by `kind`, with the one payload `p1`
 * cast to the type each branch needs. Branches submit the selected download ids, clear a URL
 * field, save a login and close its dialog, forward the click to a native ad, confirm or cancel a
 * dialog, reset a screenshot pager, navigate from home, or allow a site permission. The clicked
 * view is used only by the default branch, which treats `p1` as a Function1 and passes the view to
 * it. A payload that does not match its kind fails with a ClassCastException when clicked.
 */
package browser.downloads.ui;

import mozilla.components.feature.prompts.facts.LoginDialogFactsKt;

import kotlin.jvm.functions.Function1;

import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.library.browserdownloads.BrowserDownloadFragment;
import com.talvono.browser.oversea.library.downloads.DownloadStore;
import com.talvono.browser.oversea.screenshot.ScreenshotFragment;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment;

import app.ui.binding.ScreenshotBinding;

import app.home.listeners.EditToolbarController;

import app.dialogs.ConfirmDialog;

import app.download.DownloadHandler;

import app.links.dialog.CancelDialog;

import kotlin.reflect.KProperty;

import mozilla.components.concept.storage.LoginEntry;

import java.util.Set;

import ext.FragmentKt;

import androidx.navigation.ActionOnlyNavDirections;

import mozilla.components.feature.prompts.PromptFeature;
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import mozilla.components.feature.sitepermissions.SitePermissionsRules;
import mozilla.components.support.base.facts.Action;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The single payload; its type depends entirely on `kind`.
     */
    public final Object p1;

    @Override
    public final void onClick(View view) {
        Object obj = p1;
        switch (kind) {
            case 0:
                BrowserDownloadFragment browserDownloadFragment = (BrowserDownloadFragment) obj;
                DownloadHandler interactor = browserDownloadFragment.downloadInteractor;
                // The interactor is a late-initialized property, so a click before it is set
                // throws UninitializedPropertyAccessException; the `throw null` after it is never
                // reached.
                if (interactor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("downloadInteractor");
                    throw null;
                }
                // The ids are read at click time, so the store gets the selection as it is at that
                // moment.
                Set<String> ids = browserDownloadFragment.selectionHolder.getSelectedIds();
                Intrinsics.checkNotNullParameter(ids, "ids");
                ((Function1) ((DownloadStore) interactor.listener).handleSelectedItems).invoke(ids);
                break;

            case 1:
                ((EditToolbarController) obj).views.getUrlInput().setText("");
                break;

            case 2:
                KProperty<Object>[] kPropertyArr = SaveLoginDialogFragment.p;
                SaveLoginDialogFragment saveLoginDialogFragment = (SaveLoginDialogFragment) obj;
                PromptFeature promptFeature = saveLoginDialogFragment.feature;
                // Without a PromptFeature nothing is saved, but the fact is still emitted and the
                // dialog still closes.
                if (promptFeature != null) {
                    String sessionId = saveLoginDialogFragment.N();
                    String promptRequestUID = saveLoginDialogFragment.L();
                    String value = (String) saveLoginDialogFragment.f.getValue();
                    String value2 = (String) saveLoginDialogFragment.g.getValue();
                    String value3 = (String) saveLoginDialogFragment.h.getValue();
                    // These property references are used only for the delegates' null checks; the
                    // strings come from the fragment's arguments.
                    KProperty<Object> kProperty = kPropertyArr[0];
                    SaveLoginDialogFragment.a_2 spySavedLoginChosen = saveLoginDialogFragment.j;
                    spySavedLoginChosen.getClass();
                    Intrinsics.checkNotNullParameter(kProperty, "prop");
                    String argValue = spySavedLoginChosen.this$0.M().getString(spySavedLoginChosen.a);
                    // Throws if either argument string is missing, so the LoginEntry never
                    // receives null in its last two fields.
                    Intrinsics.checkNotNull(argValue);
                    KProperty<Object> kProperty2 = kPropertyArr[1];
                    SaveLoginDialogFragment.a_2 difference = saveLoginDialogFragment.k;
                    difference.getClass();
                    Intrinsics.checkNotNullParameter(kProperty2, "prop");
                    String argValue2 = difference.this$0.M().getString(difference.a);
                    Intrinsics.checkNotNull(argValue2);
                    // The entry combines the three stored values with the two argument strings,
                    // and goes out together with the session and prompt request ids.
                    promptFeature.f(sessionId, promptRequestUID, new LoginEntry(value, value2, value3, argValue, argValue2));
                }
                Action clickAction = Action.CLICK;
                // The "save" click fact is emitted whether or not a feature was present.
                LoginDialogFactsKt.emitLoginDialogFacts(clickAction, "save");
                // The dialog is dismissed before the final stored callback runs.
                saveLoginDialogFragment.dismiss();
                saveLoginDialogFragment.n.invoke(saveLoginDialogFragment.o);
                break;

            case 3:
                MaxNativeAd maxNativeAd = (MaxNativeAd) obj;
                maxNativeAd.performClick();
                break;

            case 4:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                // The confirm callback runs while the dialog is still showing, then the dialog is
                // dismissed, whatever the callback did.
                confirmDialog.getOnConfirm().invoke();
                confirmDialog.dismiss();
                break;

            case 5:
                ScreenshotFragment screenshotFragment = (ScreenshotFragment) obj;
                ScreenshotBinding screenshotBinding = screenshotFragment._binding;
                // Throws if the binding was already cleared, which happens when the click arrives
                // after the view is gone.
                Intrinsics.checkNotNull(screenshotBinding);
                // Passing false jumps to page 0 with no smooth-scroll animation.
                screenshotBinding.pager.setCurrentItem(0, false);
                break;

            case 6:
                CancelDialog cancelDialog = (CancelDialog) obj;
                // Reports FALSE to the result callback before dismissing, so a cancel tap always
                // produces a result.
                cancelDialog.onResult.invoke(Boolean.FALSE);
                cancelDialog.dismiss();
                break;

            case 7:
                FragmentKt.nav((HomeFragment) obj, 2131296848, new ActionOnlyNavDirections(2131296356));
                break;

            case 8:
                SitePermissionsRules.Action action = SitePermissionsRules.Action.ALLOWED;
                SitePermissionsManagePhoneFeatureFragment sitePermissionsManagePhoneFeatureFragment = (SitePermissionsManagePhoneFeatureFragment) obj;
                // The phone feature comes from the fragment's navigation arguments and is stored
                // as ALLOWED in settings.
                sitePermissionsManagePhoneFeatureFragment.getSettings().setPermission(sitePermissionsManagePhoneFeatureFragment.getArgs().phoneFeature, action);
                break;

            default:
                ((Function1) obj).invoke(view);
        }
    }

    /**
     * Unlike the other listeners here, the payload comes before the kind.
     */
    public ViewClickListener(Object obj, int i) {
        kind = i;
        p1 = obj;
    }

}
