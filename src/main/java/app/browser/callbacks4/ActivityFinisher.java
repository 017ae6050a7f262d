/*
 * Provides two zero-argument callbacks over a shared Context, chosen by id. Id 0 reads an option
 * flag from the app settings. Any other id finds the Activity behind the context and finishes it.
 */
package app.browser.callbacks4;

import kotlin.Unit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import app.support3.GleanMetricsRegistry;

import kotlin.jvm.internal.Intrinsics;

import ext.ContextExtensions;

import kotlin.jvm.functions.Function0;

public final class ActivityFinisher implements Function0 {
    public final int id;
    public final Context context;

    public ActivityFinisher(Context context, int i) {
        this.id = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                GleanMetricsRegistry settings = ContextExtensions.getSettings(this.context);
                return settings.getOptionEnabled();
            default:
                Context context = this.context;
                Activity activity = null;
                // A direct Activity is used as is. Otherwise the ContextWrapper layers are peeled
                // off through getBaseContext until an Activity appears; a theme wrapper around an
                // Activity, for example, resolves after one step.
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    while (true) {
                        // If unwrapping reaches a context that is not a wrapper, there is no
                        // Activity and nothing is finished.
                        if (!(context instanceof ContextWrapper)) {
                            activity = null;
                            break;
                        }
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            break;
                        }
                        Context baseContext = ((ContextWrapper) context).getBaseContext();
                        Intrinsics.checkNotNullExpressionValue(baseContext, "getBaseContext(...)");
                        context = baseContext;
                    }
                }
                if (activity != null) {
                    activity.finish();
                }
                return Unit.INSTANCE;
        }
    }
}
