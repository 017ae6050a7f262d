/*
 * One-argument callback serving two unrelated uses depending on kind, and the meaning of its three
 * stored Objects changes with it. With kind 0 they are a HomeFragment, a ProviderFunction and a
 * HomeActivity, and the argument is a PermissionStatus. The handler then either loads weather by
 * location, asks for location through a confirmation dialog, or shows a toast and, for one status,
 * opens permission settings. With any other kind they are three optional Painters, and the
 * argument is a Coil AsyncImagePainter state that is returned with placeholder painters swapped
 * in.
 */
package app.home.ui;

import android.content.Context;
import android.location.LocationManager;
import android.os.Build;
import android.widget.Toast;

import androidx.compose.ui.graphics.painter.Painter;
import androidx.core.content.ContextCompat;

import coil3.compose.AsyncImagePainter;
import coil3.request.ErrorResult;
import coil3.request.NullRequestDataException;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.base.PermissionStatus;
import com.talvono.browser.oversea.home.HomeFragment;

import app.browser.callbacks.HomeLocationCallback;
import app.chat.data.MultiActionCallback;
import app.dialogs.ConfirmDialog;
import app.helpers.ActionDispatcher;
import app.support3.PermissionUtils;
import app.settings.PermissionSettings;
import app.eldania.ProviderFunction;
import app.ads2.ToastHolder;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MultiStateHandler implements Function1 {
    /**
     * Selects the branch in invoke: 0 is the permission flow, and any other value is the
     * image-state mapping.
     */
    public final int kind;
    /**
     * A HomeFragment for kind 0; otherwise the painter used for loading states, possibly null.
     */
    public final Object fragment;
    /**
     * A ProviderFunction for kind 0; otherwise the painter for errors caused by null request data.
     */
    public final Object callback;
    /**
     * A HomeActivity for kind 0; otherwise the painter for every other error.
     */
    public final Object activity;

    public MultiStateHandler(Object fragment, Object callback, Object activity, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o) {
        Object activityValue = this.activity;
        Object callbackValue = this.callback;
        Object fragmentValue = this.fragment;
        switch (this.kind) {
            case 0: {
                PermissionStatus status = (PermissionStatus) o;
                Intrinsics.checkNotNullParameter(status, "it");
                HomeFragment fragment = (HomeFragment) fragmentValue;
                Unit result;
                // A fragment that is not added cannot call requireContext, so the status is
                // ignored and Unit is returned.
                if (!fragment.isAdded()) {
                    result = Unit.INSTANCE;
                } else {
                    int ordinal = status.ordinal();
                    HomeActivity activity = (HomeActivity) activityValue;
                    // Used as a flag that starts at 1 (location usable) and is set to 0 when any
                    // check fails.
                    int i = 1;
                    // Ordinal 0 is the location path, 1 shows a toast, and 2 shows a toast and
                    // opens settings; any other ordinal throws NoWhenBranchMatchedException.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new NoWhenBranchMatchedException();
                            }
                            // The previous toast is cancelled and the new one is stored in
                            // ToastHolder, so the next call can cancel it in turn.
                            Toast existingToast = ToastHolder.toast;
                            if (existingToast != null) {
                                existingToast.cancel();
                            }
                            AtomicBoolean initialized = AppGlobals.initialized;
                            Toast toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0);
                            ToastHolder.toast = toast;
                            Intrinsics.checkNotNullExpressionValue(toast, "apply(...)");
                            toast.setText(2131952886);
                            toast.setDuration(0);
                            toast.show();
                            // Only ordinal 2 also opens the permission settings screen for the
                            // activity after the toast.
                            PermissionSettings.open(activity);
                        } else {
                            Toast existingToast = ToastHolder.toast;
                            if (existingToast != null) {
                                existingToast.cancel();
                            }
                            AtomicBoolean initialized = AppGlobals.initialized;
                            // Ordinal 1 stores a new toast the same way and passes it, with the
                            // same string resource, to ActionDispatcher.showToast; settings are
                            // not opened.
                            ActionDispatcher.showToast(ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0), "apply(...)", 2131952886, 0);
                        }
                    } else {
                        Lazy lazyPrimary = PermissionUtils.lazyPrimary;
                        Context context = fragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
                        // A null LocationManager is treated as location unavailable in the else
                        // branch below.
                        LocationManager systemService = ContextCompat.getSystemService(context, LocationManager.class);
                        // Location is usable only when it is switched on and both location permissions are granted
                        if (systemService != null) {
                            int locationApi = b2.c_2.a;
                            // From API level 28 a single helper check on the LocationManager
                            // decides whether location is on; earlier versions need the network or
                            // gps provider enabled. Any denied permission out of the two also
                            // fails: with gps on but coarse location denied the array has length
                            // 1, so i becomes 0.
                            if ((Build.VERSION.SDK_INT >= 28 ? !b2.c_2.a_2.a(systemService) : !systemService.isProviderEnabled("network") && !systemService.isProviderEnabled("gps")) || PermissionUtils.getDeniedPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}).length != 0) {
                                i = 0;
                            }
                        } else {
                            i = 0;
                        }
                        ProviderFunction providerFunction = (ProviderFunction) callbackValue;
                        // Usable location fetches weather at once and then runs the provider
                        // function. Otherwise the function is handed to a HomeLocationCallback for
                        // the confirmation dialog instead of being called here.
                        if (i != 0) {
                            fragment.getWeatherByLocation();
                            providerFunction.invoke();
                        } else {
                            int defaultValue = ConfirmDialog.DEFAULT_VALUE;
                            Context context1 = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(context1, "requireContext(...)");
                            HomeLocationCallback callback = new HomeLocationCallback(fragment, activity, providerFunction, 2);
                            new ConfirmDialog(context1).showIfAlive(new MultiActionCallback(callback, 3));
                        }
                    }
                    result = Unit.INSTANCE;
                }
                return result;
            }
            default: {
                // Swaps in the given placeholder painters for loading and error states
                AsyncImagePainter.State state = (AsyncImagePainter.State) o;
                // Loading states get the loading painter when one was supplied; with null, the
                // original state is returned as is.
                if (state instanceof AsyncImagePainter.State.Loading) {
                    Painter painter = (Painter) fragmentValue;
                    state = (AsyncImagePainter.State.Loading) state;
                    if (painter != null) {
                        state.getClass();
                        state = new AsyncImagePainter.State.Loading(painter);
                    }
                } else if (state instanceof AsyncImagePainter.State.Error) {
                    AsyncImagePainter.State.Error error = (AsyncImagePainter.State.Error) state;
                    state = error;
                    ErrorResult result = error.getResult();
                    // An error caused by NullRequestDataException uses the callback-slot painter,
                    // and any other error uses the activity-slot painter. Each keeps the original
                    // ErrorResult, and a null painter leaves the state unchanged.
                    if (result.getThrowable() instanceof NullRequestDataException) {
                        Painter painter = (Painter) callbackValue;
                        if (painter != null) {
                            state = new AsyncImagePainter.State.Error(painter, result);
                        }
                    } else {
                        Painter painter = (Painter) activityValue;
                        if (painter != null) {
                            state = new AsyncImagePainter.State.Error(painter, result);
                        }
                    }
                }
                // Other states, such as Success, pass through unchanged.
                return state;
            }
        }
    }
}
