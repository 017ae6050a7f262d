/*
 * Wraps one deferred two-argument call in a Runnable. The constructor stores a selector, a target
 * and an argument, and run() casts both objects to the types the selected branch expects before
 * making one call. The selector decides how target and arg are read, so posting code must pair
 * them correctly or the casts fail when the task runs. Ids 0 to 12 have their own branches, and
 * any other id reaches the device-disconnect branch.
 */
package app.camera.capture;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;

import app.camera.callbacks.DeviceStateCallbacks;
import app.camera.internal.FutureBinder;
import app.dispatch.BitmapDeliveryTask;
import app.dispatch.CaptureCallbacks;
import app.dispatch.ProcessingRequest;
import app.dispatch.RequestTracker;
import app.reporting.MapHandler;
import app.threading.ThreadChecks;
import androidx.core.util.Consumer;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.h2_2;
import com.applovin.impl.l2;
import com.applovin.impl.r1_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.vungle.ads.internal.load.b_2;

import java.util.HashMap;
import java.util.Iterator;

public final class CallbackTask implements Runnable {
    /**
     * Picks the branch in run(). It also fixes how target and arg are cast.
     */
    public final int id;

    /**
     * The object the call is made on, or, for static helpers, their first parameter.
     */
    public final Object target;

    /**
     * The second operand of the selected call. Its type depends on id in the same way as target's.
     */
    public final Object arg;

    public CallbackTask(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ((androidx.camera.core.l_2.c_2) this.target).a((SurfaceRequest) this.arg);
                return;
            case 1:
                ((Consumer) this.target).accept(new androidx.camera.core.d_2(4, (Surface) this.arg));
                return;
            case 2:
                RequestTracker tracker = ((ProcessingRequest) this.target).tracker;
                // The thread check runs before the aborted flag is read.
                ThreadChecks.check();
                // An aborted tracker drops the bitmap, so its callbacks receive nothing for that
                // request.
                if (!tracker.aborted) {
                    CaptureCallbacks callbacks = tracker.callbacks;
                    // Delivery hops onto the executor the callbacks supply rather than staying on
                    // the thread that runs this task.
                    callbacks.executor().execute(new BitmapDeliveryTask(callbacks, (Bitmap) this.arg));
                    return;
                }
                return;
            case 3:
                DefaultSpecialEffectsController.TransitionEffect transitionEffect = (DefaultSpecialEffectsController.TransitionEffect) this.target;
                ViewGroup viewGroup = (ViewGroup) this.arg;
                Iterator it = transitionEffect.c.iterator();
                while (it.hasNext()) {
                    SpecialEffectsController.Operation operation = ((DefaultSpecialEffectsController.g_2) it.next()).a;
                    View view = operation.c.getView();
                    // Operations whose fragment has no view are skipped, because there is nothing
                    // to place in the container.
                    if (view != null) {
                        operation.a.a(view, viewGroup);
                    }
                }
                return;
            case 4:
                AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) this.target, (h2_2) this.arg);
                return;
            case 5:
                com.applovin.impl.adview.a_2.t((com.applovin.impl.adview.a_2) this.target, (WebView) this.arg);
                return;
            case 6:
                h2_2.c((h2_2) this.target, (com.applovin.impl.sdk.ad.b_2) this.arg);
                return;
            case 7:
                l2.e((AppLovinAdDisplayListener) this.target, (AppLovinAd) this.arg);
                return;
            case 8:
                r1_2.m((com.applovin.impl.adview.g_2) this.target, (Runnable) this.arg);
                return;
            case 9:
                com.applovin.impl.sdk.k_2.n((com.applovin.impl.sdk.k_2) this.target, (AppLovinSdkInitializationConfiguration) this.arg);
                return;
            case 10:
                b_2.a.a((b_2) this.target, (Throwable) this.arg);
                return;
            case 11:
                MapHandler.handle((MapHandler) this.target, (HashMap) this.arg);
                return;
            case 12:
                ((FutureBinder) this.target).bind((CallbackToFutureAdapter.Completer) this.arg);
                return;
            // Every id above 12 reaches this branch, which forwards onDisconnected for the device
            // to the wrapped delegate.
            default:
                ((DeviceStateCallbacks.Forwarder) this.target).delegate.onDisconnected((CameraDevice) this.arg);
                return;
        }
    }
}
