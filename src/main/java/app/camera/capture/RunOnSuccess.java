/*
 * A future callback that runs the stored action when the future succeeds. onFailure is empty, so a
 * failed future leaves the action unrun, and the success value is not used.
 */
package app.camera.capture;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.carousel.layout.ActionRunnable;
import androidx.camera.core.impl.utils.futures.FutureCallback;

public final class RunOnSuccess implements FutureCallback {

    public final ActionRunnable action;

    public RunOnSuccess(ActionRunnable actionRunnable) {
        this.action = actionRunnable;
    }

    @Override
    public final void onFailure(@NonNull Throwable th) {
    }

    @Override
    public final void onSuccess(@Nullable Object obj) {
        Void result = (Void) obj;
        this.action.run();
    }
}
