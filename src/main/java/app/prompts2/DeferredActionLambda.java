/*
 * Runs one of several deferred actions, picked by kind, on two untyped captured objects whose
 * meaning depends on kind. The actions pass an account to a callback, confirm before clearing
 * suggestions, open or fetch a fixed app, pass text to a callback, clear a state flag and open app
 * settings, or tear down a container and record an ad click. Each branch casts first and second to
 * the types it needs, so kind must be paired with matching objects or the cast throws. Every
 * branch returns Unit.
 */
package app.prompts2;

import androidx.compose.runtime.MutableState;

import app.analytics.EventLogger;
import app.browser.ui.DispatchingLambda;
import app.dialogs.ConfirmDialog;
import app.intent.IntentLauncher;
import kotlin.jvm.internal.Intrinsics;
import app.ui.binding.TabPagerBinding;
import app.ads2.AdConfigUtils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.compose.ui.text.input.TextFieldValue;
import androidx.lifecycle.LifecycleOwner;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.home.editshortcuts.EditShortcutsFragment;
import com.talvono.browser.oversea.search.suggestion.SuggestionClearCallback;
import com.talvono.browser.oversea.search.suggestion.SuggestionHost;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mozilla.components.concept.identitycredential.Account;

public final class DeferredActionLambda implements Function0 {
    public final int kind;
	public final Object first;
    public final Object second;

    public DeferredActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            // Kind 0: first is a one-argument callback and second is the account it receives.
            case 0:
                ((Function1) first).invoke((Account) second);
                return Unit.INSTANCE;

            case 1:
                int defaultValue = ConfirmDialog.DEFAULT_VALUE;
                SuggestionHost suggestionHost = (SuggestionHost) first;
                HomeActivity homeActivity = suggestionHost.activity;
                LifecycleOwner lifecycleOwner = (LifecycleOwner) second;
                // Kind 1: clearing is not done here; it is wrapped in a callback and handed to a
                // confirm dialog built on the host's activity.
                SuggestionClearCallback suggestionClearCallback = new SuggestionClearCallback(lifecycleOwner, suggestionHost);
                ConfirmDialog confirmDialog = new ConfirmDialog(homeActivity);
                DispatchingLambda dispatchingLambda = new DispatchingLambda(suggestionClearCallback, 4);
                confirmDialog.showIfAlive(dispatchingLambda);
                return Unit.INSTANCE;

            case 2:
                Context context = (Context) first;
                Intrinsics.checkNotNullParameter(context, "<this>");
                boolean isAppInstalled = false;
                // Kind 2: a NameNotFoundException from getPackageInfo means the package is not
                // installed; reaching the next line means it is.
                try {
                    context.getPackageManager().getPackageInfo("com.talvono.ai", 0);
                    isAppInstalled = true;
                } catch (PackageManager.NameNotFoundException notFound) {
                }
                EventLogger eventLogger = (EventLogger) second;
                if (isAppInstalled) {
                    eventLogger.logEvent("click_app_promotion_open");
                    // A null launch intent, as for a package with no launcher activity, is
                    // skipped, and any throwable from starting it is caught, so nothing more
                    // happens.
                    try {
                        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("com.talvono.ai");
                        if (launchIntentForPackage != null) {
                            context.startActivity(launchIntentForPackage);
                        }
                        Unit unit = Unit.INSTANCE;
                    } catch (Throwable throwable) {
                        kotlin.ResultKt.createFailure(throwable);
                    }
                } else {
                    eventLogger.logEvent("click_app_promotion_market");
                    // If no activity handles the market URI, startActivity throws and the same
                    // details page is opened as a web link instead.
                    try {
                        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=".concat("com.talvono.ai"))));
                    } catch (Exception e) {
                        IntentLauncher.openInBrowser(context, "https://play.google.com/store/apps/details?id=".concat("com.talvono.ai"));
                    }
                }
                return Unit.INSTANCE;

            case 3:
                // Kind 3: the callback receives only the plain text, not the selection or
                // composition of the field value.
                String text = ((TextFieldValue) second).getText();
                ((Function1) first).invoke(text);
                return Unit.INSTANCE;

            case 4:
                ((MutableState) second).setValue(Boolean.FALSE);
                IntentLauncher.openAppSettings((Context) first);
                return Unit.INSTANCE;

            default:
				// Kind 5 and any other value: checkNotNull throws if the fragment's binding has
				// been cleared. Otherwise the container is emptied and hidden (8 is View.GONE)
				// before the click, keyed by the string in second, is recorded.
				EditShortcutsFragment editShortcutsFragment = (EditShortcutsFragment) first;
				TabPagerBinding bindingForRemoval = editShortcutsFragment.binding;
				Intrinsics.checkNotNull(bindingForRemoval);
				bindingForRemoval.frameContainer.removeAllViews();
				TabPagerBinding bindingForVisibility = editShortcutsFragment.binding;
				Intrinsics.checkNotNull(bindingForVisibility);
				bindingForVisibility.frameContainer.setVisibility(8);
				Lazy lazyHolder = AdConfigUtils.prefs;
				AdConfigUtils.recordAdClick((String) second);
				return Unit.INSTANCE;
        }
    }
}
