/*
 * Runs one of fourteen deferred actions on a stored target object, picked by the integer kind
 * fixed at construction. run() casts target to the type that kind expects and calls into it. Kinds
 * 0 to 12 each have their own case, and every other value falls to the camera branch. A target of
 * the wrong type for its kind therefore fails with a ClassCastException only when run executes.
 * Most cases hand straight off to a method on the target; kind 1 registers frame-metrics
 * listening, kind 11 syncs app locales with the platform, kind 12 re-dispatches a saved hover-exit
 * event, and the default branch finishes a camera config-and-close pass.
 */
package app.dispatch;

import app.arrays.CompactSet;
import app.arrays.IndexIterator;
import app.chat.util.ChatHelpers;
import app.collections.ListUtils;
import app.compat.CompatDelegate;
import app.locale.LocaleSet;
import app.locale.PlatformLocaleSet;
import app.metrics.FrameDelegate;
import app.metrics.FrameListenerGroup;
import app.metrics.FrameTracker;
import kotlin.jvm.internal.Intrinsics;
import app.storage.LocaleStorage;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.Window;
import android.webkit.WebView;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.n_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.fragment.app.Fragment;

import com.applovin.impl.c2;
import com.applovin.impl.s1_2;
import com.applovin.impl.t5_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.y3_2;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// Runnable whose action is chosen by kind.
public final class ActionRunner implements Runnable {

    /**
     * Selects the branch in run(); values 0 to 12 have their own case and any other value takes
     * the camera branch.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on; its runtime type must match what that branch casts to,
     * and nothing checks it before the cast.
     */
    public final Object target;

    public ActionRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                n_2 imageProcessingUtil = (n_2) target;
                // Case 0 skips a null target instead of calling into it.
                if (imageProcessingUtil != null) {
                    imageProcessingUtil.e();
                }
                return;
            }
            case 1: {
                FrameTracker frameMetricsAggregator = (FrameTracker) target;
                // A registeredAt of 0 means this tracker has not yet attached its delegate;
                // stamping it with nanoTime at the end makes later runs of this kind do nothing.
                if (frameMetricsAggregator.registeredAt == 0L) {
                    Window window = frameMetricsAggregator.window;
                    FrameDelegate delegate = frameMetricsAggregator.delegate;
                    Intrinsics.checkNotNullParameter(window, "window");
                    Intrinsics.checkNotNullParameter(delegate, "delegate");
                    // The decor view's tag slot holds one listener group per window, so several
                    // trackers on the same window share a single platform listener and are only
                    // appended to its delegates.
                    FrameListenerGroup viewTag = (FrameListenerGroup) window.getDecorView().getTag(2131297158);
                    if (viewTag == null) {
                        ArrayList list = ListUtils.toArrayList(new Window.OnFrameMetricsAvailableListener[]{delegate});
                        viewTag = new FrameListenerGroup(list);
                        // The handler thread is created once and kept in a static field, so every
                        // window's listener group is registered with the same background looper.
                        if (FrameListenerGroup.handler == null) {
                            HandlerThread thread = new HandlerThread("FrameMetricsAggregator");
                            thread.start();
                            FrameListenerGroup.handler = new Handler(thread.getLooper());
                        }
                        window.getDecorView().setTag(2131297158, viewTag);
                        window.addOnFrameMetricsAvailableListener(viewTag, FrameListenerGroup.handler);
                    } else {
                        // The addition is made under the group's own lock, so it is serialized
                        // with any other code that synchronizes on the same group.
                        synchronized (viewTag) {
                            viewTag.delegates.add(delegate);
                        }
                    }
                    frameMetricsAggregator.registeredAt = System.nanoTime();
                }
                return;
            }
            case 2: {
                Fragment.K((Fragment) target);
                return;
            }
            case 3: {
                com.applovin.impl.adview.a_2 adViewControllerImpl = (com.applovin.impl.adview.a_2) target;
                com.applovin.impl.adview.a_2.u(adViewControllerImpl);
                return;
            }
            case 4: {
                c2 webViewView = (c2) target;
                c2.b(webViewView);
                return;
            }
            case 5: {
                s1_2 webViewView = (s1_2) target;
                s1_2.D(webViewView);
                return;
            }
            case 6: {
                t5_2 taskExecuteWebView = (t5_2) target;
                t5_2.h(taskExecuteWebView);
                return;
            }
            case 7: {
                v1_2 webViewView = (v1_2) target;
                v1_2.H(webViewView);
                return;
            }
            case 8: {
                y3_2 adSelectionFullWebViewModel = (y3_2) target;
                y3_2.t(adSelectionFullWebViewModel);
                return;
            }
            case 9: {
                ((WebView) target).destroy();
                return;
            }
            case 10: {
                MRAIDPresenter.a((MRAIDPresenter) target);
                return;
            }
            case 11: {
                Context context = (Context) target;
                int apiLevel = Build.VERSION.SDK_INT;
                // From API 33 the platform locale service holds app locales; the enabled state of
                // the holder service (1 is COMPONENT_ENABLED_STATE_ENABLED) marks that this sync
                // already ran, so the block executes only until that component is enabled.
                if (apiLevel >= 33) {
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    if (context.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
                        LocaleSet localeListCompat = null;
                        if (Build.VERSION.SDK_INT >= 33) {
                            CompactSet<WeakReference<CompatDelegate>> activeDelegates = CompatDelegate.activeDelegates;

                            Object systemService = null;

                            // Takes the first live delegate that supplies a context and uses that
                            // context's locale service; cleared weak references and delegates
                            // without a context are skipped, leaving systemService null if none
                            // qualify.
                            IndexIterator it1 = activeDelegates.new ElementIterator();
                            while (it1.hasNext()) {
                                CompatDelegate appCompatDelegate = (CompatDelegate) ((WeakReference) it1.next()).get();
                                if (appCompatDelegate != null) {
                                    Context appContext = appCompatDelegate.getLocaleContext();
                                    if (appContext != null) {
                                        systemService = appContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }

                            if (systemService != null) {
                                LocaleSet localeList = new LocaleSet(new PlatformLocaleSet(CompatDelegate.LocaleManagerCalls.getLocales(systemService)));
                                localeListCompat = localeList;
                            }
                        } else {
                            localeListCompat = CompatDelegate.storedLocales;
                        }
                        // A missing locale service is handled like an empty platform list, which
                        // leads to the stored-locales write below.
                        if (localeListCompat == null) {
                            localeListCompat = LocaleSet.DEFAULT;
                        }
                        // Stored locales are pushed to the platform only when the platform list is
                        // empty, so locales already set there are not overwritten.
                        if (localeListCompat.impl.locales.isEmpty()) {
                            String appLocalesStorageValue = LocaleStorage.readLocales(context);
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                CompatDelegate.LocaleManagerCalls.setLocales(localeManager, CompatDelegate.LocaleParsing.forLanguageTags(appLocalesStorageValue));
                            }
                        }
                        // Enabling the holder service (flag 1 is DONT_KILL_APP) records the sync,
                        // so later runs skip this block even when the platform list was non-empty
                        // and nothing was written.
                        context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every run of this kind, including below API 33 or when the component was
                // already enabled, so the flag is raised whether or not any locales were written.
                CompatDelegate.localesSynced = true;
                return;
            }
            case 12: {
                AndroidComposeView androidComposeView = (AndroidComposeView) target;
                // The flag is reset before the saved event is checked; the event must be non-null
                // and a hover exit (masked action 10), otherwise the null check or the
                // IllegalStateException stops the run before J is called, with the flag already
                // cleared.
                androidComposeView.u0 = false;
                MotionEvent motionEvent = androidComposeView.o0;
                Intrinsics.checkNotNull(motionEvent);
                if (motionEvent.getActionMasked() != 10) {
                    throw new IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.");
                }
                androidComposeView.J(motionEvent);
                return;
            }
            default: {
                Camera2CameraImpl this_ = (Camera2CameraImpl) target;
                // Both flags are cleared before the state is examined, so the log line and the
                // state handling below run with the config-and-close pass marked finished.
                this_.v = false;
                this_.u = false;
                StringBuilder sb2 = new StringBuilder("OpenCameraConfigAndClose is done, state: ");
                sb2.append(this_.e);
                this_.u(sb2.toString());
                // Branches on the state enum's ordinal: 1 and 4 require n.isEmpty() to be true and
                // then call v, 6 logs and calls i.b() when the code in l is non-zero and otherwise
                // calls K(false), and any other ordinal is only logged.
                int ordinal = this_.e.ordinal();
                if (ordinal == 1 || ordinal == 4) {
                    ChatHelpers.checkState(null, this_.n.isEmpty());
                    this_.v();
                } else {
                    if (ordinal != 6) {
                        this_.u("OpenCameraConfigAndClose finished while in state: " + this_.e);
                    } else {
                        int i = this_.l;
                        if (i != 0) {
                            this_.u("OpenCameraConfigAndClose in error: ".concat(Camera2CameraImpl.w(i)));
                            this_.i.b();
                        } else {
                            this_.K(false);
                        }
                    }
                }
                return;
            }
        }
    }
}
