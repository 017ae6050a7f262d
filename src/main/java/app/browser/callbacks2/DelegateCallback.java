/*
 * Adapts one stored object to many single-method callback interfaces: permission results, database
 * helper creation, bundle saving, future completion, image arrival, preference clicks, task
 * execution and a double-to-double function. Every method casts the shared target field to the
 * type it needs and forwards the call. An instance therefore works only for the methods whose cast
 * matches the object it was built with, and calling any other method throws ClassCastException.
 * The permission-result path shares state with PermissionRequestFragment: it invokes the
 * fragment's stored callback, then clears that callback and dismisses and clears its dialog.
 */
package app.browser.callbacks2;

import android.content.Context;
import android.os.Bundle;

import androidx.camera.core.ImageProxy;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import appcompat.BaseDialog;
import arch.Mapper;
import bridge.ImageReaderProxy;
import camera2.CameraControl;
import capture.Logger;
import colorspace.DoubleFunction;
import compat.ActivityCompat;
import dispatch.CaptureNode;
import dispatch.PostviewResult;
import dispatch.PostviewSink;
import events.BundleListener;
import ext.PrivacyCleaner;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import math.ColorMath;
import results.ResultCallback;
import sqlite.DatabaseDeleter;
import state.StateHolder;
import sync.SyncGuard;
import tasks.TaskSource;

import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.v4_2;
import com.talvono.browser.oversea.base.PermissionStatus;
import com.talvono.browser.oversea.settings.SettingsFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class DelegateCallback implements ResultCallback, ImageReaderProxy.OnImageAvailableListener,
        DatabaseDeleter.Factory, DoubleFunction, Mapper, Preference.c_2, SyncGuard.CriticalSection, BundleListener,
        CallbackToFutureAdapter.Resolver {
    /**
     * The single object that every method casts and delegates to; it is set once in the
     * constructor and never replaced.
     */
    public final Object target;

    public DelegateCallback(Object target) {
        this.target = target;
    }

    /**
     * Turns a map of permission name to grant result into one PermissionStatus for the fragment's
     * pending callback. Denied permissions are split into those whose rationale may still be shown
     * and those whose rationale may not. Any rationale-eligible denial wins and yields REJECT;
     * otherwise any other denial yields REJECT_AND_DO_NOT_ASK_AGAIN; no denial, including an empty
     * map, yields ALLOW. Example: camera denied with rationale plus microphone denied without it
     * gives REJECT.
     */
    @Override
    public final void onResult(Object p0) {
        PermissionRequestFragment permissionRequestFragment;
        Map results = (Map) p0;
        Intrinsics.checkNotNullParameter(results, "it");
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();

        // Sort the denied permissions by whether a rationale may still be shown
        Iterator it = results.keySet().iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            // The cast runs on every pass, before the hasNext test, so the fragment variable is
            // set even when the map is empty and the code after the loop can use it.
            permissionRequestFragment = (PermissionRequestFragment) this.target;
            if (!hasNext) {
                break;
            }

            String next = (String) it.next();
            Object obj = results.get(next);
            // Only a value equal to Boolean.FALSE counts as denied; any other value is skipped and
            // does not affect the outcome. requireActivity throws IllegalStateException if the
            // fragment is no longer attached to an activity.
            if (Intrinsics.areEqual(obj, Boolean.FALSE)) {
                // handle the case where a permission was denied
                if (ActivityCompat.shouldShowRequestPermissionRationale(permissionRequestFragment.requireActivity(), next)) {
                    arrayList.add(next);
                } else {
                    arrayList2.add(next);
                }
            }
        }

        if (!arrayList.isEmpty()) {
            // Reject permissions
            Function1 function1 = permissionRequestFragment.callback;
            if (function1 != null) {
                function1.invoke(PermissionStatus.REJECT);
            }
        } else {
            if (!arrayList2.isEmpty()) {
                // Reject permissions and do not ask again
                Function1 function1 = permissionRequestFragment.callback;
                if (function1 != null) {
                    function1.invoke(PermissionStatus.REJECT_AND_DO_NOT_ASK_AGAIN);
                }
            } else {
                // Allow permissions
                Function1 function1 = permissionRequestFragment.callback;
                if (function1 != null) {
                    function1.invoke(PermissionStatus.ALLOW);
                }
            }
        }
        // The request is answered, so drop its callback
        permissionRequestFragment.callback = null;

        // The dialog is dismissed only after the callback has run, and the field is then set to
        // null so a later result finds no dialog to dismiss.
        BaseDialog dialog = permissionRequestFragment.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        permissionRequestFragment.dialog = null;
    }

    /**
     * Passes the target and the argument to the static x helper and returns its result unchanged.
     */
    @Override
    public final Object apply(Object p0) {
        return b_2.x((b_2) this.target, (v4_2) p0);
    }

    /**
     * Builds a FrameworkSQLiteOpenHelper on the target Context with both trailing flags set to
     * true. The configuration's callback must be non-null, or checkNotNullParameter throws. A null
     * or zero-length name is rejected with IllegalArgumentException, and no helper is created.
     */
    @Override
    public final DatabaseDeleter create(DatabaseDeleter.Configuration configuration) {
        Context context = (Context) this.target;
        DatabaseDeleter.DatabaseDeleterCallback callback = configuration.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");

        String str = configuration.name;
        if (str != null && str.length() != 0) {
            return new FrameworkSQLiteOpenHelper(context, configuration.name, callback, true, true);
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }

    /**
     * Saves the incoming bundle through the target's presenter, passing it on as received.
     */
    @Override
    public final void onBundle(Bundle state) {
        ((StateHolder) this.target).presenter.saveState(state);
    }

    /**
     * Passes the completer to the torch setter together with true. Under CallbackToFutureAdapter,
     * the returned string only labels the future in its toString output.
     */
    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        ((CameraControl.Impl) this.target).torch.setter.setTorch(completer, true);
        return "TorchOn";
    }

    /**
     * Runs the target's compute synchronously on the calling thread and returns whatever it
     * produces.
     */
    @Override
    public final Object execute() {
        return ((TaskSource) this.target).compute();
    }

    /**
     * Takes the newest image from the reader; a null image means none is ready, and nothing
     * happens. When the node has no active request, the image is closed right away so the reader
     * can reuse its buffer. Otherwise the image and request are wrapped in a PostviewResult and
     * handed to the sink's consumer, and the image is not closed here.
     */
    @Override
    public final void onImageAvailable(ImageReaderProxy imageReader) {
        CaptureNode captureNode = (CaptureNode) this.target;
        try {
            ImageProxy image = imageReader.acquireLatestImage();
            if (image != null) {
                if (captureNode.request == null) {
                    Logger.debug("CaptureNode", "Postview image is closed due to request completed or aborted");
                    image.close();
                    return;
                }
                PostviewSink postviewSink = captureNode.sink;
                // Throws NullPointerException if a request exists but no sink has been set.
                Objects.requireNonNull(postviewSink);
                postviewSink.consumer.accept(new PostviewResult(captureNode.request, image));
            }
        } catch (IllegalStateException e) {
            // An IllegalStateException raised by acquiring the image or by the consumer is logged
            // and swallowed, so this listener never throws it back to the reader.
            Logger.error("CaptureNode", "Failed to acquire latest image of postview", e);
        }
    }

    /**
     * Preference click handler that clears all privacy data through PrivacyCleaner using the
     * fragment's activity. It does nothing when the fragment currently has no activity.
     */
    @Override
    public final void g(Preference it) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;
        FragmentActivity activity = settingsFragment.getActivity();
        if (activity != null) {
            PrivacyCleaner.clearAll(activity);
        }
    }

    /**
     * Passes d through ColorMath.normalize with two values stored on the target, then returns what
     * the target's function gives for that normalized value.
     */
    @Override
    public final double invoke(double d) {
        Rgb rgb = (Rgb) this.target;
        return rgb.n.invoke(ColorMath.normalize(d, rgb.e, rgb.f));
    }
}
