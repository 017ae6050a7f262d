/*
 * Runs each submitted task on a later display frame by wrapping it in a ChoreographerFrameCallback
 * and posting that to the Choreographer, so tasks run on that Choreographer's thread, one frame
 * callback per task.
 */
package app.ui.frame;

import android.view.Choreographer;

import java.util.concurrent.Executor;

/**
 * Executor that runs each task as a {@link Choreographer} frame callback.
 */
public final class ChoreographerExecutor implements Executor {

    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void execute(Runnable runnable) {
        ChoreographerFrameCallback frameCallback = new ChoreographerFrameCallback(runnable);
        choreographer.postFrameCallback(frameCallback);
    }
}
