/*
 * Bridges an ImageReader callback to an ImageSource.Listener. Whenever the reader reports an
 * image, a ReaderTask with selector 0 for the owner and listener is posted to the given executor.
 * The closed flag is read under the owner's lock, so a close that sets the flag under that same
 * lock stops later images from being posted.
 */
package app.camera.capture;

import android.media.ImageReader;

import java.util.concurrent.Executor;

import app.future.bridge.ImageSource;

public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    public final ReaderHandle owner;

    public final Executor executor;

    public final ImageSource.Listener listener;

    public ImageAvailableListener(ReaderHandle owner, Executor executor, ImageSource.Listener listener) {
        this.owner = owner;
        this.executor = executor;
        this.listener = listener;
    }

    @Override // android.media.ImageReader.OnImageAvailableListener
    public final void onImageAvailable(ImageReader imageReader) {
        ReaderHandle owner = this.owner;
        Executor executor = this.executor;
        ImageSource.Listener listener = this.listener;
        synchronized (owner.lock) {
            if (!owner.closed) {
                executor.execute(new ReaderTask(0, owner, listener));
            }
        }
    }
}
