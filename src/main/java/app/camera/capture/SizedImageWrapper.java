/*
 * Wraps an image proxy so that it reports a chosen size and replacement image info instead of the
 * wrapped image's own. When no size is given, width and height come from the wrapped image. Any
 * crop rect is clipped to these reported bounds before being handed to the parent.
 */
package app.camera.capture;

import android.graphics.Rect;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class SizedImageWrapper extends androidx.camera.core.ForwardingImageProxy {
    public final int height;
    public final Object lock;
    public final androidx.camera.core.ImageInfo outputProvider;
    public final int width;

    public SizedImageWrapper(@NonNull androidx.camera.core.ImageProxy image, @Nullable Size size, @NonNull androidx.camera.core.ImageInfo metadata) {
        super(image);
        this.lock = new Object();
        // A null size keeps the wrapped image's dimensions, so the reported bounds are never left
        // unset.
        if (size == null) {
            this.width = mImage.getWidth();
            this.height = mImage.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }
        this.outputProvider = metadata;
    }

    @Override
    @NonNull
    public final androidx.camera.core.ImageInfo getImageInfo() {
        return this.outputProvider;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    public final void setCropRect(@Nullable Rect rect) {
        // A null rect stays null and is passed on as is.
        Rect clipped = null;
        if (rect != null) {
            clipped = new Rect(rect);
            // Clips a copy so the caller's rect is untouched. With a size of 640x480,
            // (600,400,700,500) becomes (600,400,640,480). A rect entirely outside would keep its
            // bounds after a failed intersect, so it is emptied instead.
            if (!clipped.intersect(0, 0, this.width, this.height)) {
                clipped.setEmpty();
            }
        }
        synchronized (this.lock) {
            super.setCropRect(clipped);
        }
    }
}
