/*
 * Wraps another CameraConfig and passes every call through to it unchanged, returning its results
 * as they are. Most methods are final, so a subclass can only override getPriority, getCameraId,
 * getStateLiveData, unwrap and getRotation. That lets a subclass adjust those five answers while
 * configuration, format, listeners, capture options, sizes and name always come from the wrapped
 * config.
 */
package app.future.bridge;

import android.util.Size;

import androidx.annotation.NonNull;

import callback.ConfigureCallback;
import session.SessionHandle;

import java.util.List;

public class ForwardingConfig implements CameraConfig {

    /**
     * Never reassigned; every method call reaches this object.
     */
    public final CameraConfig delegate;

    public ForwardingConfig(@NonNull final CameraConfig delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getPriority() {
        return this.delegate.getPriority();
    }

    @Override
    @NonNull
    public String getCameraId() {
        return this.delegate.getCameraId();
    }

    @Override
    public final void configure(@NonNull final SessionHandle handle, @NonNull final ConfigureCallback callback) {
        this.delegate.configure(handle, callback);
    }

    @Override
    public final int getFormat() {
        return this.delegate.getFormat();
    }

    @Override
    public final void addListener(@NonNull final ConfigListener listener) {
        this.delegate.addListener(listener);
    }

    @Override
    @NonNull
    public final CaptureOptions getCaptureOptions() {
        return this.delegate.getCaptureOptions();
    }

    @Override
    @NonNull
    public final List<Size> getSupportedSizes(final int imageFormat) {
        return this.delegate.getSupportedSizes(imageFormat);
    }

    @Override
    @NonNull
    public androidx.lifecycle.B_2<Integer> getStateLiveData() {
        return this.delegate.getStateLiveData();
    }

    @Override
    @NonNull
    public CameraConfig unwrap() {
        // Returns the delegate's own unwrap result rather than the delegate, so a chain of
        // wrappers resolves to the innermost config.
        return this.delegate.unwrap();
    }

    @Override
    @NonNull
    public final String getName() {
        return this.delegate.getName();
    }

    @Override
    public int getRotation(final int imageFormat) {
        return this.delegate.getRotation(imageFormat);
    }
}
