/*
 * Routes a view click to one of seventeen actions, chosen by the kind code fixed at construction
 * and applied to one target object whose type depends on that code. Each case casts target to the
 * type it expects, so a listener built with a mismatched pair fails with a ClassCastException at
 * click time, not when it is created. The cases cover search-view callbacks, a credit-card save
 * prompt, navigation, a date picker's input-mode toggle, screenshot capture, clipboard
 * suggestions, update and tip dialogs, wallpaper selection behind a rewarded ad, app settings and
 * tab-tray selection. Kinds outside 0 to 15 go to a find-in-page bar.
 */
package app.browser.callbacks;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.screenshot.ScreenshotFragment;
import com.talvono.browser.oversea.search.suggestion.ClipboardSuggestionView;
import com.talvono.browser.oversea.settings.WallpaperEntity;
import com.talvono.browser.oversea.settings.WallpaperSettingsFragment;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment;
import com.talvono.browser.oversea.tabstray.TabsTrayAction;
import com.talvono.browser.oversea.tabstray.browser.SelectionBannerBinding;
import com.talvono.browser.oversea.view.BrowserSearchView;
import com.talvono.browser.oversea.view.InputEnhanceView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.vungle.ads.NativeAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mozilla.components.concept.storage.CreditCardEntry;
import mozilla.components.feature.findinpage.view.FindInPageBar;
import mozilla.components.feature.prompts.PromptFeature;
import mozilla.components.support.base.facts.Action;

import app.ads.RewardedAdUtils;
import analytics.Analytics;
import app.screenshot.ScreenshotCapturer;
import app.screenshot.ScreenshotPagerAdapter;
import cardstate.CreditCardSaveState;
import data.serial.NavigationUtils;
import app.settings.ConfirmDialogFragment;
import app.settings.TipDialogFragment;
import app.settings.WallpaperAdCallback;
import directions.WallpaperSettingsDirections;
import handlers.FragmentTask;
import lambdas.ActionCallbackD;
import navgraph.NavGraphSpec;
import navigation.AppNavController;
import popups.ActionDialog;
import routing.NavAction;
import app.support3.WallpaperRepository;
import telemetry.CommonUtilsKt;
import app.eldania.MultiTaskFunction0;
import app.ads2.ToastHolder;
import tracking.AnalyticsTracker;
import widgets.ToastUtils;

/**
 * Click listener that runs the action selected by {@code kind} on {@code target}.
 */
public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Receiver of the action; its runtime type must match what the case for kind casts it to.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; values 0 to 15 have their own case and any other value uses
     * the find-in-page default.
     */
    public final int kind;

    /**
     * Shortcut for kind 3: the graph spec is not stored, only the navigation controller, which
     * case 3 then drives.
     */
    public ActionClickListener2(AppNavController navController, NavGraphSpec graphSpec) {
        this.kind = 3;
        this.target = navController;
    }

    /**
     * General constructor; nothing checks that obj fits i, so the caller must pass a matching
     * pair.
     */
    public ActionClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (this.kind) {
            case 0:
                // Case 0 only fires the view's text-changed callback; a null callback makes the
                // click a no-op.
                Function0<Unit> function0 = ((BrowserSearchView) this.target).onSearchTextChanged;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                int i = InputEnhanceView.defaultFlag;
                ((MultiTaskFunction0) this.target).invoke();
                return;
            case 2:
                mozilla.components.feature.prompts.creditcard.a_2 creditCardDialog = (mozilla.components.feature.prompts.creditcard.a_2) this.target;
                // Case 2 hands the dialog's values to the prompt feature only when a feature is
                // attached.
                PromptFeature promptFeature = creditCardDialog.a;
                if (promptFeature != null) {
                    promptFeature.f(creditCardDialog.N(), creditCardDialog.L(), (CreditCardEntry) creditCardDialog.f.getValue());
                }
                // The dialog is dismissed even when no prompt feature is set, so this click always
                // closes it.
                creditCardDialog.dismiss();
                // The confirm event is dispatched only for a Create save state; any other state
                // throws, after the dialog has already been dismissed and the feature called.
                if (!(creditCardDialog.g instanceof CreditCardSaveState.Create)) {
                    throw new NoWhenBranchMatchedException();
                }
                CommonUtilsKt.dispatchBrowserDomainsEvent(Action.CONFIRM, "autofill_credit_card_created");
                return;
            case 3:
                NavController navController = (AppNavController) this.target;
                navController.h();
                navController.r();
                return;
            case 4:
                ((Function0) this.target).invoke();
                return;
            case 5:
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.d((com.applovin.impl.mediation.debugger.ui.testmode.a_2) this.target, view);
                return;
            case 6:
                // Case 6 switches the date picker between its two input modes and then redraws for
                // the new mode.
                com.google.android.material.datepicker.m_2 datePicker = (com.google.android.material.datepicker.m_2) this.target;
                datePicker.A.setEnabled(datePicker.L().Y());
                datePicker.y.toggle();
                int inputMode = datePicker.n;
                // Flips the mode code: 1 becomes 0, and any other value, including 0, becomes 1.
                datePicker.n = inputMode == 1 ? 0 : 1;
                datePicker.P(datePicker.y);
                datePicker.O();
                return;
            case 7:
                NativeAd.a((NativeAd) this.target, view);
                return;
            case 8:
                // Case 8 asks the first pager page to cancel its capture; before the adapter is
                // set it is null, and nothing happens.
                ScreenshotPagerAdapter screenshotPagerAdapter = ((ScreenshotFragment) this.target).adapter;
                Fragment findPageFragment = screenshotPagerAdapter != null ? screenshotPagerAdapter.findPageFragment(0) : null;
                // Cancel runs only when page 0 is a capturer that is still added to its host; any
                // other page type or a detached fragment is ignored.
                if ((findPageFragment instanceof ScreenshotCapturer) && findPageFragment.isAdded()) {
                    ((ScreenshotCapturer) findPageFragment).cancel();
                    return;
                }
                return;
            case 9:
                int i3 = ClipboardSuggestionView.DEFAULT_FLAG;
                // Case 9 clears the shown text, then passes the stored clipboardText to the click
                // callback, if one is set.
                ClipboardSuggestionView clipboardSuggestionView = (ClipboardSuggestionView) this.target;
                clipboardSuggestionView.updateText("");
                Function1 function1 = clipboardSuggestionView.onSuggestionClick;
                if (function1 != null) {
                    function1.invoke(clipboardSuggestionView.clipboardText);
                }
                return;
            case 10:
                ((TipDialogFragment) this.target).dismiss();
                return;
            case 11:
                // Case 11 logs the agree event, tries to open this app's store listing, and then
                // dismisses.
                ConfirmDialogFragment confirmDialogFragment = (ConfirmDialogFragment) this.target;
                AnalyticsTracker analyticsTracker = Analytics.instance;
                // Analytics must be initialized before this click; otherwise it throws before the
                // store is opened or the dialog closed.
                if (analyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analyticsTracker.analyticsSessionName("update_dialog_agree");
                // Any failure to build or start the intent is caught and wrapped in a failure
                // result that is discarded, so the dialog still closes.
                try {
                    intent = new Intent("android.intent.action.VIEW", Uri.parse("appstore://details?id=" + confirmDialogFragment.requireContext().getPackageName()));
                    confirmDialogFragment.requireContext().startActivity(intent);
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable throwable) {
                    ResultKt.createFailure(throwable);
                }
                // The state-loss-allowing dismiss is used so closing does not throw if the host
                // state was already saved.
                confirmDialogFragment.dismissAllowingStateLoss();
                return;
            case 12:
                // Case 12 acts on the wallpaper at selectedPosition in one of four ways: nothing
                // if it is already current, a rewarded ad for paid items, a direct apply for the
                // default item, or a thumbnail load for other free items.
                WallpaperSettingsFragment wallpaperSettingsFragment = (WallpaperSettingsFragment) this.target;
                // A detached fragment makes the click do nothing, since requireContext below would
                // throw.
                if (wallpaperSettingsFragment.isAdded()) {
                    WallpaperEntity wallpaperEntity = wallpaperSettingsFragment.getViewModel().wallpapers.get(wallpaperSettingsFragment.selectedPosition);
                    String id = wallpaperEntity.getId();
                    Context requireContext = wallpaperSettingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    WallpaperEntity currentWallpaper = WallpaperRepository.getCurrentWallpaper(requireContext);
                    // Picking the current wallpaper is a no-op; with no current wallpaper the
                    // compared id is null, so any entry with a non-null id goes on.
                    if (Intrinsics.areEqual(id, currentWallpaper != null ? currentWallpaper.getId() : null)) {
                        return;
                    }
                    // Paid wallpapers need a rewarded ad before anything is applied.
                    if (!wallpaperEntity.isFree()) {
                        AnalyticsTracker wallpaperTracker = Analytics.instance;
                        if (wallpaperTracker == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("analytics");
                            throw null;
                        }
                        wallpaperTracker.analyticsSessionName("wallpaper_settings_rewarded_request");
                        AtomicBoolean mobileAdsInitialized = AppGlobals.mobileAdsInitialized;
                        // The ad unit id comes from the app view model; a null id skips loading
                        // and reports the ad as unavailable with a toast.
                        String str = (String) AppGlobals.getBaseAppViewModel().getAdUnit("browserWallpaperRewardedAd").unitId;
                        if (str != null) {
                            // No ad is requested while the device runs automated monkey testing;
                            // the click only logs.
                            if (ActivityManager.isUserAMonkey()) {
                                Log.e("AdUtils", "ActivityManager.isUserAMonkey()");
                                return;
                            }
                            // If the ads SDK was not initialized, a toast is shown and no load
                            // starts.
                            if (!AppGlobals.mobileAdsInitialized.get()) {
                                Log.e("AdUtils", "!isMobileAdsInitializeCalled");
                                // Any earlier toast in the shared holder is cancelled and
                                // replaced, so repeated clicks show one toast rather than a queue.
                                Toast toast = ToastHolder.toast;
                                if (toast != null) {
                                    toast.cancel();
                                }
                                Toast makeText = Toast.makeText(AppGlobals.getApplicationContext(), null, 0);
                                ToastHolder.toast = makeText;
                                ToastUtils.showToast(makeText, "apply(...)", 2131952227, 0);
                                return;
                            }
                            // The loading indicator is shown only when the host is a HomeActivity;
                            // other hosts start the load without one.
                            if (wallpaperSettingsFragment.isAdded()) {
                                FragmentActivity activity = wallpaperSettingsFragment.getActivity();
                                if (activity instanceof HomeActivity) {
                                    ((HomeActivity) activity).showLoading();
                                }
                            }
                            RewardedAd rewardedAd = RewardedAdUtils.rewardedAd;
                            Context requireContext2 = wallpaperSettingsFragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                            // The load result goes to a callback bound to this fragment; the click
                            // itself returns right after starting the load.
                            RewardedAdUtils.loadRewardedAd(requireContext2, str, new WallpaperAdCallback(wallpaperSettingsFragment));
                            return;
                        }
                        wallpaperSettingsFragment.onAdUnavailable();
                        Toast toast2 = ToastHolder.toast;
                        if (toast2 != null) {
                            toast2.cancel();
                        }
                        Toast makeText2 = Toast.makeText(AppGlobals.getApplicationContext(), null, 0);
                        ToastHolder.toast = makeText2;
                        ToastUtils.showToast(makeText2, "apply(...)", 2131953284, 0);
                        return;
                    }
                    // The default wallpaper is applied at once, marked as selected, and then the
                    // fragment navigates away.
                    if (wallpaperEntity.isDefault()) {
                        wallpaperSettingsFragment.applyWallpaper(wallpaperEntity);
                        wallpaperSettingsFragment.notifySelected(wallpaperSettingsFragment.selectedPosition);
                        NavAction action = WallpaperSettingsDirections.createAction();
                        // Navigation comes last, so the apply and notifySelected run while the
                        // fragment is still current.
                        NavigationUtils.findNavController(wallpaperSettingsFragment).o(action);
                        return;
                    }
                    Context requireContext3 = wallpaperSettingsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                    // Other free wallpapers start a thumbnail load with three fragment-bound
                    // callbacks; this click applies nothing directly.
                    WallpaperRepository.loadThumbnail(requireContext3, wallpaperEntity, new FragmentTask(wallpaperSettingsFragment, 11), new ActionCallbackD(3, wallpaperSettingsFragment, wallpaperEntity), new ActionDispatcher(wallpaperSettingsFragment, 19));
                    return;
                }
                return;
            case 13:
                ActionDialog actionDialog = (ActionDialog) this.target;
                // Case 13 runs the dialog's action before dismissing it, so the action runs while
                // the dialog is still shown.
                actionDialog.onAction.invoke();
                actionDialog.dismiss();
                return;
            case 14:
                SitePermissionsManagePhoneFeatureFragment sitePermissionsManagePhoneFeatureFragment = (SitePermissionsManagePhoneFeatureFragment) this.target;
                // getClass() here serves only as a null check on the fragment.
                sitePermissionsManagePhoneFeatureFragment.getClass();
                // Case 14 opens the system app-details settings screen for this app's own package.
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent2.setData(Uri.fromParts("package", sitePermissionsManagePhoneFeatureFragment.requireContext().getPackageName(), null));
                sitePermissionsManagePhoneFeatureFragment.startActivity(intent2);
                return;
            // Case 15 leaves tab-tray multi-select mode by dispatching the exit action to the
            // store.
            case 15:
                ((SelectionBannerBinding) this.target).store.dispatch(TabsTrayAction.ExitSelectMode.INSTANCE);
                return;
            default:
                // Default case: the find listener is called only when the query field holds text
                // and a listener is set; an empty field does nothing.
                FindInPageBar findInPageBar = (FindInPageBar) this.target;
                CharSequence text = findInPageBar.r.getText();
                Intrinsics.checkNotNullExpressionValue(text, "getText(...)");
                if (text.length() > 0) {
                    mozilla.components.feature.findinpage.view.a_2.a_3 listener = findInPageBar.getListener();
                    if (listener != null) {
                        listener.d();
                        return;
                    }
                    return;
                }
                return;
        }
    }

}
