/*
 * Adapts a Runnable to a Choreographer frame callback; doFrame ignores the frame time it is given
 * and just runs the runnable.
 */
package app.ui.frame;

import android.view.Choreographer;

/**
 * Frame callback that executes the wrapped runnable.
 */
public final class ChoreographerFrameCallback implements Choreographer.FrameCallback {

    public final Runnable runnable;

    public ChoreographerFrameCallback(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void doFrame(long l) {
        runnable.run();
    }
}
