/*
 * Holds two objects and, depending on which interface a caller uses, treats them as the inputs of
 * one of four callbacks. These are: building a version entry from the container's Context, storing
 * a future completer for a surface request, opening a confirmation dialog from a preference, and
 * forwarding an intent once a Task completes. Each method casts target and arg to its own types,
 * so an instance works only through the interface it was built for.
 */
package app.camera.capture;

import android.content.Context;
import android.content.Intent;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.preference.Preference;

import app.browser.callbacks.DelegatingFactory;
import app.components.Container;
import app.components.InstanceFactory;
import app.dialogs.ConfirmDialog;
import app.messaging.IntentProcessor;
import app.shortcut.ShortcutCallback;
import app.versions.VersionEntry;
import app.versions.VersionSource;

import com.talvono.browser.oversea.settings.PrivacySecurityFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicReference;

public final class SurfaceRecreationTask implements CallbackToFutureAdapter.Resolver, OnCompleteListener, InstanceFactory, Preference.c_2 {
    public final Object target;
    public final Object arg;

    public SurfaceRecreationTask(Object target, Object arg) {
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final Object create(Container container) {
        Context context = container.get(Context.class);
        // The extractor in arg derives a version string from the Context, and target supplies the
        // other string stored in the entry.
        String version = ((VersionSource.Extractor) this.arg).extract(context);
        return new VersionEntry((String) this.target, version);
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        SurfaceRequest surfaceRequest = (SurfaceRequest) this.target;
        // getClass() acts as a null check on the request. The completer is then parked in the
        // shared AtomicReference so the holder of that reference can resolve the future later.
        surfaceRequest.getClass();
        ((AtomicReference) this.arg).set(completer);
        // The returned string only labels the future, and the hash code keeps labels of different
        // requests apart.
        return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")";
    }

    @Override
    public final void g(Preference preference) {
        int i = ConfirmDialog.DEFAULT_VALUE;
        // The dialog is built from the preference's context.
        Context context = ((Preference) this.target).a;
        DelegatingFactory delegatingFactory = new DelegatingFactory((PrivacySecurityFragment) this.arg, 14);
        new ConfirmDialog(context).showIfAlive(new ShortcutCallback(delegatingFactory, 6));
    }

    @Override
    public final void onComplete(Task task) {
        // onComplete runs whether the task succeeded or failed, so the intent is handled in both
        // cases.
        int i = IntentProcessor.sequence;
        ((IntentProcessor) this.target).handleIntent((Intent) this.arg);
    }
}
