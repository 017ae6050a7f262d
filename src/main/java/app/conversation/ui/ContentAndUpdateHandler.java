/*
 * Serves two unrelated one-argument callbacks, chosen by kind. Kind 0 handles submitted content:
 * it snapshots a state list, runs a callback, then gives the content and the snapshot to a
 * two-argument handler. Any other kind handles an app-update check result: it logs the info, marks
 * an available update in AppSetup and starts an immediate or flexible update flow, or reports an
 * error through the activity when no update is found.
 */
package app.conversation.ui;

import android.app.Activity;
import android.util.Log;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import app.consent.ActivityEventHandler;
import app.di.AppSetup;
import app.listener3.StatusListener;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import update.AppUpdateHelper;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentAndUpdateHandler implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public ContentAndUpdateHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String content = (String) obj;
                Intrinsics.checkNotNullParameter(content, "content");
                // The list is copied before either callback runs, so later changes to the state
                // list, including any made by the next callback, do not reach the handler's copy.
                List list = kotlin.collections.CollectionsKt.toList((SnapshotStateList) this.first);
                ((Function0) this.second).invoke();
                ((Function2) this.third).invoke(content, list);
                return Unit.INSTANCE;
            default:
                AppUpdateInfo result = (AppUpdateInfo) obj;
                Log.e("AppUpdate", "checkAppUpdate.addOnSuccessListener:" + result);
                int updateStatus = result.updateAvailability();
                Activity activity = (Activity) this.second;
                // Availability 0 and 1 (unknown and not available in the in-app update API) take
                // the error branch, and 2 means an update is available. Any other value, such as
                // an update already in progress, does nothing.
                if (updateStatus != 0 && updateStatus != 1) {
                    if (updateStatus == 2) {
                        AppSetup.INSTANCE.getClass();
                        AppSetup.INSTANCE.getUpdateAvailable().setValue(Boolean.TRUE);
                        // The immediate flow (type 1) is used only when it is allowed and the
                        // priority is at least 4; for example, priority 3 with both types allowed
                        // takes the flexible path.
                        if (result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1)) && result.updatePriority() >= 4) {
                            // A failure to launch the flow is caught and wrapped, so the callback
                            // still returns Unit.
                            try {
                                ((AppUpdateHelper) this.first).getManager().startUpdateFlow(result, activity, AppUpdateOptions.defaultOptions(1));
                            } catch (Throwable th) {
                                ResultKt.createFailure(th);
                            }
                        } else if (result.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
                            // For the flexible flow, an install listener for the activity is
                            // created, stored on the helper and registered before the flow starts.
                            ActivityEventHandler activityEventHandler = new ActivityEventHandler(activity);
                            ((AppUpdateHelper) this.first).installListener = activityEventHandler;
                            ((AppUpdateHelper) this.first).getManager().registerListener(activityEventHandler);
                            try {
                                ((AppUpdateHelper) this.first).getManager().startUpdateFlow(result, activity, AppUpdateOptions.defaultOptions(0));
                            } catch (Throwable th2) {
                                ResultKt.createFailure(th2);
                            }
                        }
                    }
                } else if (activity instanceof StatusListener) {
                    ((StatusListener) activity).onError((String) this.third);
                }
                return Unit.INSTANCE;
        }
    }
}
