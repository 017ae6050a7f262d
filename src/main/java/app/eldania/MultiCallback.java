/*
 * Several unrelated callback interfaces are implemented at once, and each interface method casts
 * the stored target to the type it needs and forwards the call to it. Where a method has more than
 * one branch, the kind number picks which one runs. The pairing of kind and target is fixed in the
 * constructor and never changes. A wrong pairing is only detected at call time, as a
 * ClassCastException.
 */
package app.eldania;

import android.graphics.ColorSpace;
import android.hardware.camera2.CameraDevice;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.impl.utils.executor.SequentialExecutor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.concurrent.Transformer;
import app.conversation.ui.ContentAndUpdateHandler;
import app.convert.ValueConverter;
import app.misc.DelegateHandler;
import app.support.SponsoredClickListener;
import app.transform.Mapper;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4_2;
import com.talvono.browser.oversea.library.bookmarks.BookmarkPresenter;
import com.talvono.browser.oversea.search.qr.QrAlbumAnalyzeCallback;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

public final class MultiCallback implements SwipeRefreshLayout.OnRefreshListener,
        CallbackToFutureAdapter.Resolver,
        Mapper,
        ValueConverter,
        OnSuccessListener,
        Transformer {
    /**
     * Chooses the branch inside map, attachCompleter and onSuccess; onRefresh, applyEotf and apply
     * ignore it.
     */
    public final int kind;
    public final Object target;

    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onRefresh() {
        ((BookmarkPresenter) target).loader.load();
    }

    @Override
    public Object map(Object obj) {
        // Kind 4 passes target and argument to the static E on b_2; every other kind, including
        // unknown values, goes to the static v helper with the target as a SponsoredClickListener.
        switch (kind) {
            case 4:
                return com.applovin.impl.sdk.ad.b_2.E((com.applovin.impl.sdk.ad.b_2) target, (v4_2) obj);
            default:
                return AppLovinNativeAdImpl.v((SponsoredClickListener) target, (v4_2) obj);
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1:
                O.t_2 surfaceOutput = (O.t_2) this.target;
                // Keeping the completer on the target lets that object complete the future later;
                // the returned string only labels the future for debugging.
                surfaceOutput.k = completer;
                return "SurfaceOutputImpl close future complete";
            default:
                Camera2CameraImpl camera = (Camera2CameraImpl) this.target;
                // getClass() forces a null check on the target before any field is read.
                camera.getClass();
                try {
                    androidx.camera.core.impl.x_2 sessionConfig = camera.a.a().b();
                    // The copied list gets two extra entries, y_3.f and a w.m_2 that holds the
                    // completer, before w.G_2.a turns the whole list into one
                    // CameraDevice.StateCallback used when the device is opened.
                    ArrayList arrayList = new ArrayList<>(sessionConfig.c);
                    arrayList.add(camera.y_3.f);
                    arrayList.add(new w.m_2(camera, completer));
                    x.q_2 cameraManagerCompat = camera.b;
                    String str = camera.j.a;
                    SequentialExecutor sequentialExecutor = camera.c;
                    CameraDevice.StateCallback createCallback = w.G_2.a(arrayList);
                    cameraManagerCompat.a.e(str, sequentialExecutor, createCallback);
                } catch (CameraAccessExceptionCompat | SecurityException e) {
                    Throwable exc = e;
                    camera.u("Unable to open camera for configAndClose: " + exc.getMessage());
                    completer.setException(exc);
                }
                return "configAndCloseTask";
        }
    }

    @Override
    public double applyEotf(double d) {
        // Valid only when the target is an RGB color space, since the cast throws otherwise; d
        // goes straight into that space's EOTF.
        return ((ColorSpace.Rgb) (ColorSpace) target).getEotf().applyAsDouble(d);
    }

    @Override
    public void onSuccess(Object obj) {
        // Kind 6 hands the result to the QR album callback; any other kind hands it to the content
        // handler.
        switch (kind) {
            case 6:
                ((QrAlbumAnalyzeCallback) target).invoke(obj);
                return;
            default:
                ((ContentAndUpdateHandler) target).invoke(obj);
                return;
        }
    }

    @Override
    public j9.ListenableFuture apply(Object obj) {
        w.s_2.g_2 holder = (w.s_2.g_2) target;
        holder.getClass();
        // The argument is ignored; the future is driven by a DelegateHandler of kind 7 wrapping
        // the holder, and getClass() before it rejects a null holder.
        return CallbackToFutureAdapter.getFuture(new DelegateHandler(holder, 7));
    }
}
