/*
 * Adapts one target object to many callback interfaces at once: each interface method casts target
 * to the type that callback serves and forwards to it. apply, attachCompleter and then are shared
 * by several kinds and switch on kind, with a default branch catching every unlisted value; the
 * other methods ignore kind. Because target is stored untyped, calling a method on an instance
 * built for a different callback fails with a ClassCastException.
 */
package app.dispatch;

import app.ads.AdSource;
import app.analytics.EventRelay;
import app.camera.capture.CallbackTask;
import app.camera.pipeline.CapturePipeline;
import app.camera.pipeline.PrecaptureController;
import app.components.ComponentLookup;
import app.components.InstanceFactory;
import app.consent.ConsentManager;
import app.consent.PrivacyOptionsDismissListener;
import app.crash.ComponentSlot;
import app.crash.CrashComponent;
import app.deferred.DeferredValue;
import app.deferred.ValueProvider;
import app.events.DeferredSink;
import app.events.Event;
import app.events.EventSink;
import app.function.ValueFunction;
import app.future.bridge.ImageSource;
import app.guard.SyncGuard;
import app.math.DoubleOperator;
import app.messaging.RegistrationRpc;
import app.ranges.RangeMath;
import kotlin.jvm.internal.Intrinsics;
import app.sessions.SessionEvent;
import app.sessions.SessionEvents;
import app.store.EventStore;
import app.tasks.DispatchTask;
import app.text.TextCharsets;
import app.transport.ValueTransformer;

import android.os.Bundle;
import android.util.Log;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.ImageCaptureException;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.applovin.impl.v4_2;
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment;
import com.talvono.browser.oversea.settings.PrivacySecurityFragment;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.UserMessagingPlatform;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledFuture;

// One implementation of several callback interfaces; kind selects the behaviour where a method is shared.
public final class MultiCallbackDispatcher
        implements ImageSource.OnImageAvailableListener, ValueTransformer, SwipeRefreshLayout.OnRefreshListener,
        Continuation, OnCompleteListener, DoubleOperator, ValueFunction, Preference.c_2, SyncGuard.GuardedWork,
        InstanceFactory, EventSink, DeferredValue.Handler, CallbackToFutureAdapter.Resolver {

    /**
     * Read only by apply (5, 6, else), attachCompleter (13, 14, else) and then (3, else); every
     * other method behaves the same for any kind.
     */
    public final int kind;
    /**
     * The single object all callbacks act on; resolveTarget returns it unchanged, so as an
     * InstanceFactory this dispatcher supplies a fixed instance.
     */
    public final Object target;

    public MultiCallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onRefresh() {
        ((CommonSubNewsFragment) target).onRefresh(true);
    }

    @Override
    public void onImageAvailable(ImageSource image) {
        CaptureProcessor capture = (CaptureProcessor) target;
        androidx.camera.core.ImageProxy imageProxy = null;
        // Takes the most recent image from the source and hands it to the capture processor; a
        // null image or an IllegalStateException while acquiring becomes a CaptureFailure carrying
        // the pending capture's captureId, and is dropped when nothing is pending.
        try {
            imageProxy = image.acquireLatestImage();
            if (imageProxy != null) {
                capture.deliver(imageProxy);
            } else {
                // The null-image failure carries no cause, while the exception path below wraps
                // the thrown IllegalStateException as the cause.
                PendingCapture callback2 = capture.pending;
                if (callback2 != null) {
                    int startRotationDegrees = callback2.captureId;
                    ImageCaptureException e = new ImageCaptureException(
                            "Failed to acquire latest image", null);
                    capture.fail(new CaptureFailure(startRotationDegrees, e));
                }
            }
        } catch (IllegalStateException e) {
            PendingCapture callback3 = capture.pending;
            if (callback3 != null) {
                ImageCaptureException e2 = new ImageCaptureException(
                        "Failed to acquire latest image", e);
                capture.fail(new CaptureFailure(callback3.captureId, e2));
            }
        }
    }

    @Override
    public void g(Preference preference) {
        // Without a consent manager instance the preference click does nothing; otherwise it logs
        // whether the privacy settings button is enabled and opens the UMP privacy options form on
        // the fragment's activity, which must be attached for requireActivity to succeed.
        ConsentManager consentInfo = ConsentManager.instance;
        if (consentInfo != null) {
            FragmentActivity activity = ((PrivacySecurityFragment) target).requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");

            Log.e("ConsentInfo", "isPrivacySettingsButtonEnabled:" + consentInfo.isPrivacySettingsButtonEnabled(activity));

            UserMessagingPlatform.showPrivacyOptionsForm(
                    activity, new PrivacyOptionsDismissListener(consentInfo, activity));
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 5: {
                // Encodes the session event to JSON with the shared encoder and returns that
                // string's bytes in TextCharsets.DEFAULT.
                SessionEvent sessionEvent = (SessionEvent) value;
                SessionEvents.INSTANCE.getClass();
                String json = SessionEvents.SESSION_EVENT_ENCODER.encode(sessionEvent);
                Intrinsics.checkNotNullExpressionValue(json, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
                sessionEvent.getClass();
                byte[] bytes = json.getBytes(TextCharsets.DEFAULT);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                return bytes;
            }
            case 6: {
                // Both ad branches pass the target and the incoming value straight to static
                // methods and return their results unchanged.
                return com.applovin.impl.sdk.ad.b_2.e((com.applovin.impl.sdk.ad.b_2) target, (v4_2) value);
            }
            default: {
                return com.applovin.impl.sdk.ad.b_2.z((AdSource) target, (v4_2) value);
            }
        }
    }

    @Override
    public void dispatchEvent(Event event) {
        EventRelay controller = (EventRelay) target;
        // Holding the relay's lock keeps the sink check and the dispatch together with respect to
        // other code locking the relay; while the sink is a DeferredSink the event is also kept in
        // pendingEvents as well as being dispatched.
        synchronized (controller) {
            if (controller.sink instanceof DeferredSink) {
                controller.pendingEvents.add(event);
            }
            controller.sink.dispatchEvent(event);
        }
    }

    @Override
    public double convertComponent(double value) {
        Rgb rgb = (Rgb) target;
        // The transformed value is passed with bounds e and f to RangeMath.clamp before it is
        // returned.
        return RangeMath.clamp(rgb.k.h(value), rgb.e, rgb.f);
    }

    @Override
    public void onSettingsResolved(ValueProvider settingsProvider) {
        ComponentSlot iid = (ComponentSlot) target;
        iid.getClass();
        Log.isLoggable("FirebaseCrashlytics", 3);
        // Stores the resolved component in current, replacing whatever it held before.
        CrashComponent settings = (CrashComponent) settingsProvider.get();
        iid.current.set(settings);
    }

    @Override
    public Object resolveTarget(ComponentLookup resolver) {
        return target;
    }

    /**
     * Whenever the task completes, by success or failure, the scheduled future is cancelled with
     * cancel(false), which does not interrupt it if it is already running.
     */
    @Override
    public void onComplete(Task task) {
        ((ScheduledFuture) target).cancel(false);
    }

    @Override
    public Object execute() {
        // Whatever the store's process() returns becomes the guarded work's result.
        return ((EventStore) target).process();
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each branch returns a label string that CallbackToFutureAdapter uses only to describe
        // the future; the completer is handed to a task or waiter that settles it.
        switch (kind) {
            case 13: {
                Camera2CameraImpl camera2CameraImpl = (Camera2CameraImpl) target;
                try {
                    // A rejected submission, as when the camera executor is shut down, is reported
                    // through completer.d with a RuntimeException rather than thrown to the
                    // caller.
                    camera2CameraImpl.c.execute(new DispatchTask(13, camera2CameraImpl, completer));
                } catch (RejectedExecutionException unused) {
                    completer.d(new RuntimeException(
                            "Unable to check if MeteringRepeating is attached. Camera executor shut down."));
                }
                return "isMeteringRepeatingAttached";
            }
            case 14: {
                CapturePipeline.ResultWaiter waiter = (CapturePipeline.ResultWaiter) target;
                // Only stores the completer on the waiter; nothing is scheduled here.
                waiter.completer = completer;
                return "waitFor3AResult";
            }
            default: {
                final PrecaptureController controller = (PrecaptureController) target;
                // The completer travels with the controller inside a kind 12 CallbackTask that
                // runs on the controller's executor.
                CallbackTask task = new CallbackTask(12, controller, completer);
                controller.executor.execute(task);
                return "triggerAePrecapture";
            }
        }
    }

    @Override
    public Object then(Task task) throws Exception {
        switch (kind) {
            case 3: {
                RegistrationRpc rpc = (RegistrationRpc) target;
                // getResult(IOException.class) rethrows a failed task's IOException directly, so
                // it leaves then() unchanged.
                Bundle bundle = (Bundle) task.getResult(IOException.class);
                if (bundle != null) {
                    rpc.getClass();
                    // registration_id wins, then unregistered; failing both, error "RST" becomes
                    // INSTANCE_ID_RESET, any other error string is thrown as it is, and a bundle
                    // with none of these keys is logged and treated as SERVICE_NOT_AVAILABLE. For
                    // example a bundle holding only error="TIMEOUT" raises IOException("TIMEOUT").
                    String registrationId = bundle.getString("registration_id");
                    if (registrationId == null) {
                        registrationId = bundle.getString("unregistered");
                        if (registrationId == null) {
                            String errorId = bundle.getString("error");
                            if ("RST".equals(errorId)) {
                                throw new IOException("INSTANCE_ID_RESET");
                            } else if (errorId != null) {
                                throw new IOException(errorId);
                            } else {
                                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                                throw new IOException("SERVICE_NOT_AVAILABLE");
                            }
                        }
                    }
                    return registrationId;
                }
                // A null result bundle is also reported as SERVICE_NOT_AVAILABLE.
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            default: {
                ((CountDownLatch) target).countDown();
                return null;
            }
        }
    }
}
