/*
 * Wraps one deferred two-operand call in a Runnable. The constructor stores a selector, a target
 * and an argument, and run() casts them as the chosen branch requires before making a single call.
 * Ids 0 to 8 have dedicated branches, and every other id forwards onCaptureQueueEmpty to a
 * session-callback delegate. Callers must pair the selector with matching object types, or the
 * casts fail when the task runs.
 */
package app.camera.capture;

import android.adservices.topics.GetTopicsRequest;
import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.core.SurfaceRequest;

import app.camera.callbacks.SessionStateCallbacks;
import app.dispatch.CaptureCallbacks;
import app.events.EventMessage;
import app.events.EventReceiver;
import app.work.ExecutionCallback;
import app.work.model.WorkId;

import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.r1_2;
import com.applovin.impl.s2;
import com.applovin.sdk.AppLovinPostbackListener;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class CaptureTask implements Runnable {
    /**
     * Selects the branch in run() and so decides how target and arg are cast.
     */
    public final int id;

    public final Object target;

    public final Object arg;

    public CaptureTask(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ((SurfaceRequest.d_2) this.target).a((androidx.camera.core.e_2) this.arg);
                return;
            case 1:
                CaptureCallbacks callbacks = (CaptureCallbacks) this.target;
                callbacks.onStarted();
                Objects.requireNonNull(null);
                Objects.requireNonNull((androidx.camera.core.ImageProxy) this.arg);
                return;
            case 2:
                androidx.work.impl.a_2 workProcessor = (androidx.work.impl.a_2) this.target;
                WorkId workId = (WorkId) this.arg;
                // The loop runs under the processor's k lock, so no other holder of that lock can
                // change the callback list while it is iterated. Each registered callback receives
                // this work id with false.
                synchronized (workProcessor.k) {
                    Iterator it = ((ArrayList) workProcessor.j).iterator();
                    while (it.hasNext()) {
                        ((ExecutionCallback) it.next()).onExecuted(workId, false);
                    }
                }
                return;
            case 3:
                l2.k((AppLovinPostbackListener) this.target, (String) this.arg);
                return;
            case 4:
                MaxAdViewImpl.c((MaxAdViewImpl) this.target, (s2) this.arg);
                return;
            case 5:
                r1_2.h((r1_2) this.target, (String) this.arg);
                return;
            case 6:
                com.applovin.impl.sdk.r_2.d((com.applovin.impl.sdk.r_2) this.target, (GetTopicsRequest) this.arg);
                return;
            case 7:
                // The receiver is the key of the entry, and the value is not read. The message is
                // sent to that key.
                Map.Entry entry = (Map.Entry) this.target;
                ((EventReceiver) entry.getKey()).receive((EventMessage) this.arg);
                return;
            case 8:
                UnclosedAdDetector.a((UnclosedAdDetector) this.target, (String) this.arg);
                return;
            // Every id above 8 lands here.
            default:
                ((SessionStateCallbacks.Forwarder) this.target).delegate.onCaptureQueueEmpty((CameraCaptureSession) this.arg);
                return;
        }
    }
}
