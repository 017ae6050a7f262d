/*
 * Wraps an image proxy so that close() reaches the wrapped image at most once. getAndSet(true)
 * lets only the first caller through to super.close(), even across threads, and later calls return
 * immediately.
 */
package app.camera.capture;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceCloseImage extends androidx.camera.core.ForwardingImageProxy {
    public final AtomicBoolean closed;

    public OnceCloseImage(androidx.camera.core.ImageProxy image) {
        super(image);
        this.closed = new AtomicBoolean(false);
    }

    @Override
    public final void close() {
        if (this.closed.getAndSet(true)) {
            return;
        }
        super.close();
    }
}
