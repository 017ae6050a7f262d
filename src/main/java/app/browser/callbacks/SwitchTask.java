/*
 * Runs one deferred action on a stored target and argument, chosen by type, and each case casts
 * both to the types it needs. Case 0 has no body and falls through to the long-press handling
 * after the switch. Every type above 10 or below 0 takes the default branch. Several cases pass
 * target and argument straight to a static method, and case 2 rethrows failures together with a
 * caller-supplied stack trace.
 */
package app.browser.callbacks;

import D.M_2;
import D.Q_2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Vibrator;
import android.widget.ImageView;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.core.content.ContextCompat;
import androidx.work.impl.WorkDatabase;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.impl.t2_2;
import com.talvono.browser.oversea.view.InputEnhanceSliderView;

import java.util.ArrayList;
import java.util.HashSet;

// Runnable that performs one of several deferred actions on its target and argument, chosen by type.
public final class SwitchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public SwitchTask(int n, Object object, Object object2) {
        this.type = n;
        this.target = object;
        this.arg = object2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                ((com.google.firebase.crashlytics.internal.common.b_2)this.target).c((String)this.arg, Boolean.FALSE);
                return;
            }
            case 10: {
                w.k_2.a_2 registry = ((w.k_2)this.target).z;
                HashSet pending = registry.a;
                G.g_2 entry = (G.g_2)this.arg;
                // The entry is removed from both registry.a and registry.b, so neither collection
                // keeps it after this runs.
                pending.remove(entry);
                registry.b.remove(entry);
                return;
            }
            case 9: {
                ImageViewUtils.d((Uri)this.arg, (ImageView)this.target);
                return;
            }
            case 8: {
                com.applovin.impl.sdk.nativeAd.b_2.e((com.applovin.impl.sdk.nativeAd.b_2)this.target, (AppLovinNativeAdImpl)this.arg);
                return;
            }
            case 7: {
                com.applovin.impl.mediation.h_2.d((com.applovin.impl.mediation.h_2)this.target, (Activity)this.arg);
                return;
            }
            case 6: {
                com.applovin.impl.mediation.b_2.a((com.applovin.impl.mediation.b_2)this.target, (t2_2)this.arg);
                return;
            }
            case 5: {
                ((x6.a_2)this.target).accept((Location)this.arg);
                return;
            }
            case 4: {
                androidx.lifecycle.i_2 queue = (androidx.lifecycle.i_2)this.target;
                // A refused offer throws instead of dropping the runnable, and a() runs only after
                // the runnable is accepted.
                if (!queue.d.offer((Runnable)this.arg)) {
                    throw new IllegalStateException("cannot enqueue any more runnables");
                }
                queue.a();
                return;
            }
            case 3: {
                WorkDatabase workDatabase = (WorkDatabase)this.target;
                // Calls the helper once per id returned by D().n(), in list order. An empty list
                // does nothing.
                for (String id : (ArrayList<String>)workDatabase.D().n()) {
                    androidx.work.impl.utils.a_2.a((androidx.work.impl.b_2)this.arg, id);
                }
                return;
            }
            case 2: {
                DeferrableSurface surface = (DeferrableSurface)this.target;
                String stackTrace = (String)this.arg;
                try {
                    // The static counter n is decremented only if surface.e.get() returns without
                    // throwing. The catch below always throws, so this case never falls through
                    // into case 1.
                    surface.e.get();
                    DeferrableSurface.n.decrementAndGet();
                    DeferrableSurface.m.get();
                    surface.e();
                    return;
                } catch (Exception exception) {
                    // The arg string is the stack trace passed in when this task was created. It
                    // is logged before the exception is rethrown with the surface's state, which
                    // is read under the lock a.
                    M_2.a("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + stackTrace);
                    synchronized (surface.a) {
                        String message = String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, surface.c, surface.b);
                        throw new IllegalArgumentException(message, exception);
                    }
                }
            }
            case 1: {
                F.C_2 processingNode = (F.C_2)this.target;
                int format = processingNode.b.d;
                // The condition holds only for formats 35 and 256, the two formats named in the
                // message.
                k5.c_2.n("Postview only support YUV and JPEG output formats. Output format: " + format, format == 35 || format == 256);
                F.C_2.b_2 packet = (F.C_2.b_2)this.arg;
                F.D_2 request = packet.b();
                try {
                    O.l_2 processed = (O.l_2)processingNode.c.a(packet);
                    Bitmap bitmap = (Bitmap)processingNode.j.a(processed);
                    I.a_2.d().execute(new Q_2(2, request, bitmap));
                } catch (Exception exception) {
                    // On failure the packet's a() is closed and the error is logged. The exception
                    // is not rethrown, so the task ends normally.
                    packet.a().close();
                    M_2.b("ProcessingNode", "process postview input packet failed.", exception);
                }
                return;
            }
            case 0: 
        }
        InputEnhanceSliderView slider = (InputEnhanceSliderView)this.target;
        slider.performLongClick();
        // The argument must be a Context here. Vibration is skipped when no Vibrator service is
        // available, and otherwise lasts 100 milliseconds.
        Vibrator vibrator = ContextCompat.getSystemService((Context)this.arg, Vibrator.class);
        if (vibrator != null) {
            vibrator.vibrate(100L);
        }
        // The flag is set only after the long click and the vibration have run.
        slider.longPressTriggered = true;
    }
}
