/*
 * Holds three no-argument actions picked by classId, each run with a receiver, a callback and a
 * third function object stored at construction. The permission branch shows a rationale dialog,
 * then hands the same permissions to a SwitchCallback1. That branch sets the fragment's dialog
 * field, which DelegateCallback.onResult dismisses and clears. The other branches record feedback
 * or open location settings before invoking the stored function.
 */
package app.browser.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.analytics.EventLogger;
import base.FunctionBase;
import base.LazyHolder;
import kotlin.Unit;
import app.collections.CollectionUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.browser.callbacks.MessageDialog;
import app.support3.PermissionUtils;
import app.eldania.ProviderFunction;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.home.HomeFragment;

import java.util.List;

public final class TaskCallback0 implements Function0 {
    public final int classId;
    public final Object receiver;
    public final Object callback;
    public final FunctionBase data;

    /**
     * The parameter order is receiver, callback, data, and classId last.
     */
    public TaskCallback0(Object receiver, Object callback, FunctionBase data, int classId) {
        this.classId = classId;
        this.receiver = receiver;
        this.callback = callback;
        this.data = data;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        int i = this.classId;
        FunctionBase callback2 = this.data;
        Object callback = this.callback;
        Object receiver = this.receiver;
        switch (i) {
            case 0:
                // Skips everything when the fragment is detached. Otherwise it shows a
                // MessageDialog and stores that dialog on the fragment before calling the
                // SwitchCallback1. The dialog is therefore already recorded when that call stores
                // the callback and launches the request.
                PermissionRequestFragment permissionRequestFragment = (PermissionRequestFragment) receiver;
                if (!permissionRequestFragment.isAdded()) {
                    unit = Unit.INSTANCE;
                } else {
                    String[] strArr = (String[]) callback;
                    List permissions = CollectionUtils.toList(strArr);
                    String title  = permissionRequestFragment.requireContext().getResources().getString(R.string.content_permission_dialog_title);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
                    LazyHolder lazy = PermissionUtils.lazyPrimary;
                    Context ctx = permissionRequestFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx, "requireContext(...)");
                    // The body text comes from PermissionUtils using the context and the
                    // permission list, while the title is a fixed string resource.
                    String body = PermissionUtils.buildPermissionRationale(ctx, permissions);
                    int theme = MessageDialog.DEFAULT_VALUE;
                    Context ctx2 = permissionRequestFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(ctx2, "requireContext(...)");
                    Intrinsics.checkNotNullParameter(body, "desc");
                    MessageDialog messageDialog = new MessageDialog(ctx2, R.style.NewRedesignContentPermissionDialog);
                    messageDialog.title = title;
                    messageDialog.message = body;
                    messageDialog.show();
                    permissionRequestFragment.dialog = messageDialog;
                    ((SwitchCallback1) callback2).invoke(strArr);
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 1:
                // Logs positive feedback on an AI response, shows a short thank-you toast (0 is
                // Toast.LENGTH_SHORT), and then runs the stored function.
                EventLogger eventLogger = (EventLogger) receiver;
                eventLogger.logEvent("ai_response_good");
                Context context = (Context) callback;
                Toast.makeText(context, R.string.thanks_for_your_feedback, 0).show();
                ((Function0) callback2).invoke();
                return Unit.INSTANCE;
            default:
                // Any classId other than 0 or 1 lands here. If the home fragment is added, it
                // opens the system location source settings. A failure to start that screen, such
                // as no activity handling the action, is printed and swallowed, so the stored
                // function still runs.
                HomeFragment homeFragment = (HomeFragment) receiver;
                if (!homeFragment.isAdded()) {
                    unit = Unit.INSTANCE;
                } else {
                    HomeActivity homeActivity = (HomeActivity) callback;
                    try {
                        homeActivity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ((ProviderFunction) callback2).invoke();
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
