/*
 * Runs one of several unrelated tasks on a single target object, picked by the task id given at
 * construction. Any Throwable from a branch, checked or not, is rethrown unchanged through
 * sneakyThrow, so run can pass on exceptions that Runnable does not declare. Task 0 finishes the
 * options update started by CallbackRunnable task 0, using the same CameraControlState.
 */
package app.callbacks2;

import app.camera.capture.CaptureLog;

import app.dispatch.ContextTask;

import D.W_2;

import messaging.MessagingRpc;
import messaging.ProxyPreferences;
import messaging.ProxySetup;
import messaging.RetentionListener;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.applovin.impl.s3_2;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.y3_2;
import com.talvono.browser.oversea.perf.AppStartReasonProvider;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;

import mozilla.components.support.base.log.Log;

import layout.LayoutInfo;

import window.LayoutCallback;

import executors.DispatchTag;

import handlers.SponsoredClickListener;

import work.ScheduledTask;

import camera2.SessionController;

public final class TaskRunner implements Runnable {

    /**
     * Ids 0 to 10 have their own cases; any other id runs the processing capture session branch.
     */
    public final int taskId;
    public final Object target;

    public TaskRunner(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        try {
            switch (taskId) {
                case 0: {
                    // Completes the pending options future with null and clears it, so a later
                    // update finds no stale completer to fail.
                    CameraControlState state = (CameraControlState) target;
                    CallbackToFutureAdapter.Completer<Void> completer = state.completer;
                    if (completer != null) {
                        completer.set(null);
                        state.completer = null;
                    }

                    break;
                }
                case 1: { // Accept immediately empty list
                    LayoutCallback callback = (LayoutCallback) target;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "$callback");
                    callback.accept(new LayoutInfo(EmptyList.INSTANCE));

                    break;
                }
                // Cases 2 and 3 cast the target and call close or start on it.
                case 2:
                    ((W_2) target).close();
                    break;
                case 3:
                    ((ScheduledTask) target).start();
                    break;
                case 4: {
                    // Firebase messaging setup: the retention setting is synced on Android Q and
                    // later, then proxied notification data is fetched when messaging.e() returns
                    // true.
                    FirebaseMessaging messaging = (FirebaseMessaging) target;
                    Context context = messaging.c;
                    ProxySetup.initialize(context);
                    boolean enabled = messaging.e();
                    if (PlatformVersion.isAtLeastQ()) {
                        MessagingRpc registrar = messaging.d;
                        SharedPreferences prefs = ProxyPreferences.get(context);
                        // The platform call is made only when no value is stored yet or the stored
                        // one differs, e.g. stored true with e() false triggers it while stored
                        // false with e() false skips it; on success RetentionListener receives the
                        // context and the new value.
                        if (!prefs.contains("proxy_retention") || prefs.getBoolean("proxy_retention", false) != enabled) {
                            registrar.client.setRetainProxiedNotifications(enabled)
                                    .addOnSuccessListener(new DispatchTag(0), new RetentionListener(context, enabled));
                        }
                    }

                    // e() is called again here, and the fetched data goes to a
                    // SponsoredClickListener on messaging.g.
                    if (messaging.e()) {
                        Task proxiedData = messaging.d.client.getProxiedNotificationData();
                        SponsoredClickListener listener = new SponsoredClickListener(messaging, 4);
                        proxiedData.addOnSuccessListener(messaging.g, listener);
                    }

                    break;
                }
                case 5: {
                    Context context = (Context) this.target;
                    // Core size 0, at most one thread, zero keep-alive and an unbounded queue:
                    // tasks run one at a time on a single worker that may end as soon as it is
                    // idle.
                    ThreadPoolExecutor executor = new ThreadPoolExecutor(
                            0,
                            1,
                            0L,
                            TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue()
                    );
                    executor.execute(new ContextTask(context, 8));

                    break;
                }
                case 6: {
                    AppStartReasonProvider provider = (AppStartReasonProvider) target;
                    // Ordinal 0 becomes NON_ACTIVITY, 1 is kept, 2 is kept after logging an error
                    // for a second onCreate, and any other ordinal throws
                    // NoWhenBranchMatchedException.
                    provider.reason = switch (provider.reason.ordinal()) {
                        case 0 -> AppStartReasonProvider.StartReason.NON_ACTIVITY;
                        case 1 -> provider.reason;
                        case 2 -> {
                            Log.Priority priority = Log.a;
                            Log.a(
                                    Log.Priority.ERROR,
                                    "AppStartReasonProvider",
                                    null,
                                    "AppStartReasonProvider.Process...onCreate unexpectedly called twice"
                            );
                            yield provider.reason;
                        }
                        default -> throw new NoWhenBranchMatchedException();
                    };
                    break;
                }
                case 10:
                    ((SessionController.StateHandler) target).delegate.execute();
                    break;
                // Cases 7 to 9 pass the target to a static method of its own class.
                case 7:
                    s3_2.e((s3_2) target);
                    break;
                case 8:
                    k_2.k((k_2) target);
                    break;
                case 9:
                    y3_2.s((y3_2) target);
                    break;
                default: {
                    ProcessingCaptureSession session = (ProcessingCaptureSession) target;

                    // Logs at level 3 under the session's tag before calling session.a.c().
                    CaptureLog.log(3, "ProcessingCaptureSession");
                    session.a.c();

                    break;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw only lets the catch block end without a value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is, with
        // no wrapping.
        throw (T) thrown;
    }
}
