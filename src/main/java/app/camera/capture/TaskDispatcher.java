/*
 * Runs one of many small jobs through a single Runnable type, with the job chosen by the integer
 * kind when the object is built. Each kind casts target and argument to the types it expects and
 * calls into camera capture, task completion, serial execution, ad-SDK helpers, coroutine
 * resumption or surface cleanup. Kind 12 is the largest: it sets up the QR fragment's camera, with
 * a preview and a barcode-analysis use case bound to the fragment's lifecycle. Any throwable
 * raised by a job, including a ClassCastException from a kind that does not match its arguments,
 * is rethrown unchanged.
 */
package app.camera.capture;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Trace;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import androidx.camera.core.CameraX;
import androidx.camera.core.Preview;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.applovin.sdk.AppLovinSdk;
import com.talvono.browser.oversea.search.qr.QrFragment;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import kotlin.collections.EmptyList;

import analysis.AnalyzerCallback;
import camerafactory.CameraFactory;
import cameralifecycle.LifecycleCamera;
import capturesession.CaptureSession;
import capturesession.ListenerRegistration;
import dispatchers.HandlerDispatcher;
import executors.SerialExecutor;
import kotlin.jvm.functions.Function1;
import app.concurrent.ChainingFuture;
import imagecapture.PictureRequest;
import imagecapture.ProcessingRequest;
import imagecapture.RequestWithCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import listeners.HistoryClickListener;
import preconditions.Preconditions;
import tasks.ResultSupplier;
import androidx.camera.core.impl.utils.Threads;
import tracing.Tracing;
import util.Consumer;

public final class TaskDispatcher implements Runnable {

    /**
     * Selects the switch branch in run(); any value other than 0 through 14 falls through to the
     * listener-removal default.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskDispatcher(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            switch (kind) {
                // target must not be null here; argument may be null, and then only target gets
                // e().
                case 0: {
                    androidx.camera.core.n_2 first = (androidx.camera.core.n_2) target;
                    first.e();
                    androidx.camera.core.n_2 second = (androidx.camera.core.n_2) argument;
                    if (second != null) {
                        second.e();
                    }
                    break;
                }
                case 1: {
                    androidx.camera.core.d_2 imageProxy =
                            new androidx.camera.core.d_2(3, (Surface) argument);
                    ((Consumer) target).accept(imageProxy);
                    break;
                }
                case 2: {
                    ProcessingRequest processingRequest = (ProcessingRequest) target;
                    RequestWithCallback imageCaptureRequest = processingRequest.requestCallback;

                    Threads.checkMainThread();
                    RequestWithCallback request = imageCaptureRequest;
                    // An aborted request still owns the delivered image, so the image is closed
                    // here and the method returns without marking the request complete.
                    if (request.aborted) {
                        AutoCloseable image = (androidx.camera.core.ImageProxy) argument;
                        image.close();
                        return;
                    }
                    // The image-captured future must already be done; otherwise checkState throws
                    // with this message before any state changes.
                    Preconditions.checkState("onImageCaptured() must be called before onFinalResult()", request.captureState.future.isDone());
                    request.markComplete();

                    androidx.camera.core.ImageProxy image = (androidx.camera.core.ImageProxy) argument;
                    PictureRequest dispatcher = request.pictureRequest;
                    // The image goes to a CaptureTask of kind 1, which runs on the picture
                    // request's app executor instead of on the main thread checked above.
                    dispatcher.getAppExecutor().execute(new CaptureTask(1, dispatcher, image));
                    break;
                }
                case 3: {
                    // Any Exception from compute() fails the task source instead of escaping; an
                    // Error is not caught here and reaches the outer rethrow.
                    TaskCompletionSource<Object> tcs = (TaskCompletionSource<Object>) argument;
                    ResultSupplier first = (ResultSupplier) target;
                    try {
                        Object result = first.compute();
                        tcs.setResult(result);
                    } catch (Exception exception) {
                        tcs.setException(exception);
                    }
                    break;
                }
                // Kinds 4 through 10 only cast their two fields and forward them to a static
                // helper in an external SDK; a wrong kind shows up as a ClassCastException.
                case 4: {
                    AppLovinFullscreenActivity appLovinFullscreenActivity = (AppLovinFullscreenActivity) target;
                    AppLovinFullscreenActivity.c(appLovinFullscreenActivity, (Long) argument);
                    break;
                }
                case 5:
                    com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2) target, (MotionEvent) argument);
                    break;
                case 6:
                    l2.o((AppLovinBidTokenCollectionListener) target, (String) argument);
                    break;
                case 7: {
                    MaxFullscreenAdImpl maxFullscreenAdImpl = (MaxFullscreenAdImpl) target;
                    MaxFullscreenAdImpl.h(maxFullscreenAdImpl, (String) argument);
                    break;
                }
                case 8:
                    com.applovin.impl.sdk.k_2.a((com.applovin.impl.sdk.k_2) target, (AppLovinSdk.SdkInitializationListener) argument);
                    break;
                case 9:
                    ImageViewUtils.b((ImageView) target, (Bitmap) argument);
                    break;
                case 10: {
                    String tag = (String) target;
                    Function1 transit = (Function1) argument;
                    com.vungle.ads.internal.util.g_2.a(tag, transit);
                    break;
                }
                case 11: {
                    Runnable task = (Runnable) target;
                    SerialExecutor semaphore = (SerialExecutor) argument;
                    try {
                        task.run();
                    } finally {
                        semaphore.scheduleNext();
                    }
                    break;
                }
                case 12: {
                    ChainingFuture first = (ChainingFuture) target;
                    QrFragment qrFragment = (QrFragment) argument;
                    // get() on the provider future returns the camera provider, and checkNotNull
                    // rejects a null result before any UI is touched.
                    androidx.camera.lifecycle.b_2 cameraProvider = (androidx.camera.lifecycle.b_2) first.get();
                    Intrinsics.checkNotNull(cameraProvider);

                    // The fragment may have been detached or its view destroyed while the provider
                    // was loading, so setup stops silently in any of those cases.
                    if (!qrFragment.isAdded() || qrFragment.getView() == null || qrFragment.binding == null) return;

                    // Preview
                    Preview.Builder builder1 = new Preview.Builder();
                    androidx.camera.core.impl.v_2 previewConf = new androidx.camera.core.impl.v_2(androidx.camera.core.impl.u_2.N(builder1.a));
                    androidx.camera.core.impl.r_2.r(previewConf);
                    Preview preview = new Preview(previewConf);

                    // Preview's q field is set from the static Preview.x before the surface
                    // provider is attached.
                    preview.q = Preview.x;

                    // Connect the preview to receive the surface the camera outputs the frames to.
                    preview.D(qrFragment.binding.previewView.getSurfaceProvider());

                    CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;

                    // Check if there's any camera on device
                    boolean found = true;
                    Tracing.beginSection("CX:hasCamera");
                    try {
                        CameraX cameraX = cameraProvider.d;
                        Intrinsics.checkNotNull(cameraX);
                        // select throws IllegalArgumentException when no camera available through
                        // CameraX matches the back-camera selector; that is taken to mean there is
                        // no camera, and the finally block still closes the trace section.
                        cameraSelector.select(cameraX.a.a());
                    } catch (IllegalArgumentException e) {
                        found = false;
                    } finally {
                        Trace.endSection();
                    }

                    // With no camera, the no-camera view is shown and the method returns before
                    // any analysis use case is built or bound.
                    if (found) {
                        qrFragment.binding.noCameraView.setVisibility(View.GONE);
                        qrFragment.binding.scannerView.setVisibility(View.VISIBLE);
                    } else {
                        qrFragment.binding.noCameraView.setVisibility(View.VISIBLE);
                        qrFragment.binding.scannerView.setVisibility(View.GONE);
                        return;
                    }

                    // Barcode Scanner
                    // Image Analysis
                    ImageAnalysis.Builder analysisBuilder = new ImageAnalysis.Builder();
                    androidx.camera.core.impl.c_2 analysisConf = androidx.camera.core.impl.o_2.H;

                    // The option o_2.H is set to 0 on the mutable config before it is frozen into
                    // the o_2 config that the ImageAnalysis is built from.
                    analysisBuilder.mutableConfig.R(analysisConf, 0);

                    androidx.camera.core.impl.o_2 config = new androidx.camera.core.impl.o_2(androidx.camera.core.impl.u_2.N(analysisBuilder.mutableConfig));
                    androidx.camera.core.impl.r_2.r(config);
                    ImageAnalysis imageAnalysis = new ImageAnalysis(config);
                    ExecutorService executor = (ExecutorService) qrFragment.cameraExecutor.getValue();
                    QrFragment.BarcodeScannerHolder analyzer = new QrFragment.BarcodeScannerHolder(new HistoryClickListener(0, cameraProvider, qrFragment));

                    // Install the analyzer so it runs on the fragment's executor
                    synchronized (imageAnalysis.analysisLock) {
                        AbstractAnalyzer runner = imageAnalysis.abstractAnalyzer;
                        AnalyzerCallback callback = new AnalyzerCallback(analyzer, 1);
                        // analyzer and userExecutor are replaced together under the runner's own
                        // lock, so a reader holding that lock never sees one without the other.
                        synchronized (runner.analyzerLock) {
                            runner.analyzer = callback;
                            runner.userExecutor = executor;
                        }
                        // n() is called only when no analyzer was subscribed before; installing a
                        // second analyzer just replaces the reference.
                        if (imageAnalysis.subscribedAnalyzer == null) {
                            imageAnalysis.n();
                        }
                        imageAnalysis.subscribedAnalyzer = analyzer;
                    }

                    // Bind only while the fragment's lifecycle is not destroyed.
                    if (qrFragment.getLifecycle().b() == Lifecycle.State.DESTROYED) return;

                    UseCase[] useCases = new UseCase[2];
                    useCases[0] = imageAnalysis;
                    useCases[1] = preview;

                    Tracing.beginSection("CX:bindToLifecycle");
                    LifecycleCamera camera;
                    try {
                        // The operating mode stays 0 when the provider has no CameraX instance; a
                        // CameraX without a factory fails with IllegalStateException instead.
                        int operatingMode = 0;
                        CameraX cameraX = cameraProvider.d;
                        if (cameraX != null) {
                            CameraFactory cameraFactory = cameraX.f;
                            if (cameraFactory == null) {
                                throw new IllegalStateException("CameraX not initialized yet.");
                            }
                            operatingMode = cameraFactory.getCameraCoordinator().operatingMode;
                        }
                        // Mode 2 means concurrent-camera operation, which refuses a single-camera
                        // bind until unbindAll() has been called.
                        if (operatingMode == 2) {
                            throw new UnsupportedOperationException("bindToLifecycle for single camera is not supported in concurrent camera mode, call unbindAll() first");
                        }
                        androidx.camera.lifecycle.b_2.b(cameraProvider, 1);
                        // The two use cases, analysis first and then preview, are bound to the
                        // fragment as lifecycle owner with an empty effect list; b(cameraProvider,
                        // 1) is called just before.
                        camera = cameraProvider.c(qrFragment, cameraSelector, EmptyList.a, Arrays.copyOf(useCases, 2));
                    } finally {
                        Trace.endSection();
                    }
                    // The bound camera is stored only after the trace section has closed and only
                    // when the bind did not throw.
                    qrFragment.camera = camera;
                }
                    break;
                case 13: {
                    Unit unit = Unit.INSTANCE;
                    kotlinx.coroutines.d_2 disposableHandle = (kotlinx.coroutines.d_2) target;
                    // C is called on the coroutine handle with the dispatcher and Unit.INSTANCE.
                    disposableHandle.C((HandlerDispatcher) argument, unit);
                    break;
                }
                case 14:
                    ((Surface) target).release();
                    ((SurfaceTexture) argument).release();
                    break;
                default:
                    // The default branch handles every unlisted kind: it removes the given
                    // listener from the session's listener list, and a listener that is not there
                    // leaves the list unchanged.
                    final ListenerRegistration removedView = (ListenerRegistration) target;
                    final CaptureSession.Listener listener = (CaptureSession.Listener) argument;
                    removedView.session.listeners.remove(listener);
                    break;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unwrapped; the
        // declared RuntimeException return type only lets callers write throw rethrow(t), and the
        // method never actually returns.
        throw (T) thrown;
    }
}
