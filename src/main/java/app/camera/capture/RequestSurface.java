/*
 * Adapts a SurfaceRequest to a DeferrableSurface of the given size with format 34, which is
 * ImageFormat.PRIVATE. provideSurface() does not create a surface: it returns the request's f
 * field as the surface future.
 */
package app.camera.capture;

import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

public final class RequestSurface extends DeferrableSurface {
    public final SurfaceRequest request;

    public RequestSurface(SurfaceRequest surfaceRequest, Size size) {
        super(size, 34);
        this.request = surfaceRequest;
    }

    @Override
    @NonNull
    public final ListenableFuture<Surface> provideSurface() {
        return this.request.f;
    }
}
