/*
 * Wraps one deferred two-operand call in a Runnable. The main job is running capture processing
 * off the main thread and posting the outcome back to it. For selector 2, the processor runs on
 * the current thread, a success is posted to the main thread as a TaskDispatcher, and a failure is
 * posted there as a RequestTask carrying an ImageCaptureException. The other selectors each cast
 * target and arg and forward one call. Any id above 6 forwards onClosed to a device-callback
 * delegate.
 */
package app.camera.capture;

import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.util.LongSparseArray;
import android.widget.ImageView;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.SurfaceRequest;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

import app.camera.callbacks.DeviceStateCallbacks;
import app.dispatch.CaptureProcessor;
import app.dispatch.ProcessingRequest;
import app.dispatch.RequestTask;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import app.functions.BiCallback;
import app.future.bridge.ImageSource;

import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;

public final class ForwardingTask implements Runnable {
    public final int id;

    public final Object target;

    public final Object arg;

    public ForwardingTask(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                androidx.camera.core.k_2 source = (androidx.camera.core.k_2) this.target;
                // getClass() acts as a null check: a null source throws here before the listener
                // is called.
                source.getClass();
                ((ImageSource.Listener) this.arg).onImageAvailable(source);
                return;
            case 1:
                ((SurfaceRequest.d_2) this.target).a((androidx.camera.core.e_2) this.arg);
                return;
            case 2:
                CaptureProcessor processor = (CaptureProcessor) this.target;
                CaptureProcessor.Input input = (CaptureProcessor.Input) this.arg;
                // The request is read before the try block so every failure branch can still hand
                // it to RequestTask.
                ProcessingRequest request = input.request();
                try {
                    input.request().getClass();
                    androidx.camera.core.ImageProxy image = processor.process(input);
                    // Success and failure both hop to the main thread. TaskDispatcher with
                    // selector 2 receives the request and the processed image.
                    CameraXExecutors.mainThreadExecutor().execute(new TaskDispatcher(2, request, image));
                    return;
                } catch (ImageCaptureException e) {
                    CameraXExecutors.mainThreadExecutor().execute(new RequestTask(0, request, e));
                    return;
                } catch (OutOfMemoryError e) {
                    ImageCaptureException imageCaptureException = new ImageCaptureException("Processing failed due to low memory.", e);
                    CameraXExecutors.mainThreadExecutor().execute(new RequestTask(0, request, imageCaptureException));
                    return;
                } catch (RuntimeException e) {
                    ImageCaptureException imageCaptureException2 = new ImageCaptureException("Processing failed.", e);
                    CameraXExecutors.mainThreadExecutor().execute(new RequestTask(0, request, imageCaptureException2));
                    return;
                }
            case 3:
                AndroidContentCaptureManager.a_2.a((AndroidContentCaptureManager) this.target, (LongSparseArray) this.arg);
                return;
            case 4:
                com.applovin.impl.sdk.l_2.a((com.applovin.impl.sdk.l_2) this.target, (AppLovinBidTokenCollectionListener) this.arg);
                return;
            case 5:
                ImageViewUtils.f((Uri) this.target, (ImageView) this.arg);
                return;
            case 6:
                BiCallback callback = (BiCallback) this.arg;
                com.vungle.ads.internal.util.g_2.b((String) this.target, callback);
                return;
            // Every id above 6 forwards onClosed for the device to the wrapped delegate.
            default:
                ((DeviceStateCallbacks.Forwarder) this.target).delegate.onClosed((CameraDevice) this.arg);
                return;
        }
    }
}
