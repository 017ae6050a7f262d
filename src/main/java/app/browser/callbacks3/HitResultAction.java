/*
 * Two-argument callback whose branch is chosen by kind. Kind 0 confirms a JavaScript prompt with
 * the entered text, and kind 1 is a Boolean predicate over a tab and a hit result. Any other kind
 * opens an insert screen for a raw contact, prefilled with an email address taken from the hit
 * result. The parameter names fit only the last two branches.
 */
package app.browser.callbacks3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.webkit.JsPromptResult;

import mozilla.components.support.base.log.Log;

import mozilla.components.feature.contextmenu.ClipboardText;
import mozilla.components.concept.engine.HitResult;
import mozilla.components.browser.state.state.TabSessionState;
import mozilla.components.support.ktx.kotlin.AddressExtractor;

public final class HitResultAction implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * Holds a JsPromptResult, a Function2 delegate or a Context, depending on kind.
     */
    public final Object target;
    public HitResultAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object tab, Object hitResult) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((Boolean) tab).booleanValue();
                // Here the first argument is a Boolean that is only unboxed, and the second is the
                // text passed to confirm.
                String valueInput = (String) hitResult;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(valueInput, "valueInput");
                ((JsPromptResult) obj).confirm(valueInput);
                return kotlin.Unit.INSTANCE;
            case 1:
                TabSessionState currentTab = (TabSessionState) tab;
                HitResult currentHit = (HitResult) hitResult;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentTab, "tab");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentHit, "hitResult");
                // Conditions are checked left to right with short-circuiting, so the delegate is
                // only invoked when the tab matches the hit's URL and the hit has a URL. The
                // result is returned as a boxed Boolean.
                return ClipboardText.matchesTab(currentTab, ClipboardText.urlOf(currentHit)) && ClipboardText.hasUrl(currentHit) && ((Boolean) ((kotlin.jvm.functions.Function2) obj).invoke(currentTab, currentHit)).booleanValue();
            default:
                TabSessionState ignoredTab = (TabSessionState) tab;
                HitResult emailHit = (HitResult) hitResult;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(ignoredTab, "<unused var>");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailHit, "hitResult");
                // The address is extracted from the hit's URL before the context is touched.
                String address = AddressExtractor.extract(ClipboardText.urlOf(emailHit));
                Context context = (Context) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(address, "address");
                // If no activity handles the insert intent, the exception is caught and logged at
                // WARN and the call still returns Unit.
                try {
                    Intent intent = new Intent("android.intent.action.INSERT");
                    intent.setType("vnd.android.cursor.dir/raw_contact");
                    intent.putExtra("email", address);
                    intent.putExtra("email_type", 2);
                    // Needed so startActivity works from a context that is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.Priority priority = Log.a;
                    Log.a(Log.Priority.WARN, null, e, "No activity found to handle dial intent");
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
