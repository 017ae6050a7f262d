/*
 * Holds two objects that each interface method casts for its own role. The roles are: opening a
 * debugger activity, checking a list of capture-session surfaces, looking up a destination inside
 * a guarded section, forwarding an image-available event, and saving a notification switch. Only
 * the method that matches how the instance was built reads target and arg as the right types.
 * Other calls fail at the cast.
 */
package app.camera.capture;

import android.app.Activity;
import android.content.Context;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import app.concurrent.FutureUtils;
import app.concurrent.ImmediateFuture;
import app.concurrent.Transformer;
import app.future.bridge.ImageSource;
import com.google.common.util.concurrent.ListenableFuture;
import app.prefs.PreferencesProvider;
import app.scheduling.WorkRunner;
import app.support3.AppPreferences;
import app.synchronization.Guard;
import app.transport.Destination;

import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity;
import com.talvono.browser.oversea.settings.NotificationFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The target and arg fields have no fixed type; each method casts them to what it needs.
 */
public final class SettingsActionHandler implements ImageSource.Listener, com.applovin.impl.d_2.b_2, Preference.b_2, Guard.Section, Transformer {
    public final Object arg;
    public final Object target;

    public SettingsActionHandler(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void a(Activity activity) {
        com.applovin.impl.sdk.k_2 sdk = (com.applovin.impl.sdk.k_2) this.arg;
        MaxDebuggerAdUnitWaterfallsListActivity waterfallsActivity = (MaxDebuggerAdUnitWaterfallsListActivity) activity;
        com.applovin.impl.p_2.c((com.applovin.impl.m_2) this.target, sdk, waterfallsActivity);
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        List list = (List) obj;
        ((androidx.camera.camera2.internal.q_2) this.target).toString();
        Objects.toString(list);
        LogLevels.isEnabled(3, "SyncCaptureSessionBase");
        // An empty surface list fails the future rather than continuing.
        if (list.isEmpty()) {
            return new ImmediateFuture.Failed(new IllegalArgumentException("Unable to open capture session without surfaces"));
        }
        // The first null marks a closed surface, and its index picks the DeferrableSurface from
        // arg, so arg must list surfaces in the same order. For example, with [s0, null, s2],
        // indexOf returns 1 and arg.get(1) is reported as closed.
        if (list.contains(null)) {
            int index = list.indexOf(null);
            return new ImmediateFuture.Failed(new DeferrableSurface.SurfaceClosedException("Surface closed", (DeferrableSurface) ((ArrayList) this.arg).get(index)));
        }
        // Only a non-empty list with no nulls succeeds, and it is passed on unchanged.
        return FutureUtils.immediate(list);
    }

    @Override
    public final Object execute() {
        // Runs as a guarded section: it looks the destination up in the runner's store and returns
        // whatever the lookup returns.
        return ((WorkRunner) this.target).store.lookup((Destination) this.arg);
    }

    @Override
    public final void onImageAvailable(ImageSource source) {
        androidx.camera.core.n_2 reader = (androidx.camera.core.n_2) this.target;
        // getClass() serves as a null check on the reader before the listener is called with it.
        reader.getClass();
        ((ImageSource.Listener) this.arg).onImageAvailable(reader);
    }

    @Override
    public final boolean a(Preference preference, Serializable newValue) {
        Context context = ((SwitchPreferenceCompat) this.target).a;
        AppPreferences appPreferences = PreferencesProvider.get(context);
        // Any value that is not a Boolean, including null, is treated as false.
        Boolean bool = newValue instanceof Boolean ? (Boolean) newValue : null;
        boolean enabled = bool != null ? bool.booleanValue() : false;
        appPreferences.showNotification.setValue(appPreferences, AppPreferences.properties[8], enabled);
        ((NotificationFragment) this.arg).refresh();
        // Returns true on every path, after the value is saved and the fragment is refreshed.
        return true;
    }
}
