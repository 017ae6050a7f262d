/*
 * Runs one of several unrelated callbacks, chosen by an integer task id fixed at construction,
 * with a target and an argument cast to the types that branch expects. Because it is a Runnable,
 * each branch runs on whichever thread calls run. The options update branch pairs with TaskRunner
 * task 0 through a shared CameraControlState: this class swaps in a new completer and may schedule
 * the update, and TaskRunner later completes that completer.
 */
package app.callbacks2;

import resolvers.UpdateResolver;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.TotalCaptureResult;
import android.os.StrictMode;
import android.util.Size;
import android.view.Surface;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.camera.core.CameraControl;
import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.processing.util.GLUtils;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.SpecialEffectsController;

import com.applovin.impl.a7_2;
import com.applovin.impl.g4_2;
import com.applovin.impl.l2;
import com.applovin.impl.sdk.r_2;
import com.applovin.sdk.AppLovinBidTokenCollectionListener;
import com.vungle.ads.internal.ui.b_2;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.concurrent.FutureHelper;

import app.settings.InfoDialogFragment;
import app.settings.SettingsDialog;

import app.ui.binding.ScrollDetailBinding;

import camera2.CameraControlImpl;

import compat.SessionCompat;

import gl.GlSurfaceProcessor;
import gl.SurfaceResultConsumer;
import gl.TextureRenderer;
import gl.TransformationListener;

import scheduling.ThreadSettings;

import threads.GlThreadExecutor;

public final class CallbackRunnable implements Runnable {

    /**
     * Selects the branch in run; ids 0 to 11 have their own cases, and any other value falls to
     * the default capture-session branch.
     */
    public final int taskId;
    /**
     * Object the branch acts on, cast without checks, so a target of the wrong type for the id
     * throws ClassCastException in run.
     */
    public final Object target;
    /**
     * Second input for the branch, cast per branch in the same unchecked way as target.
     */
    public final Object argument;

    public CallbackRunnable(int taskId, Object target, Object argument) {
        this.taskId = taskId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskId) {
            // Replaces the pending options completer: the previous caller's future fails with
            // OperationCanceledException instead of being left incomplete, and the new completer
            // is kept until TaskRunner task 0 completes it.
            case 0: {
                CallbackToFutureAdapter.Completer completer2 = (CallbackToFutureAdapter.Completer) argument;
                CameraControlState state = (CameraControlState) target;

                // Marks an update as pending; it stays true unless the branch below submits the
                // update right away.
                state.updated = true;
                CameraControl.OperationCanceledException exception1 = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer<Void> completer1 = state.completer;
                if (completer1 != null) {
                    completer1.setException(exception1);
                    state.completer = null;
                }
                state.completer = completer2;
                // Only when cancelled is set is the update submitted now; otherwise the new
                // completer waits in state with updated left true.
                if (state.cancelled) {
                    CameraControlImpl cameraConfig = state.cameraConfig;
                    // The UpdateResolver future, built from the camera config and the value 3,
                    // gets a TaskRunner task 0 listener on the state's sequential executor, which
                    // completes state.completer with null once the future finishes.
                    FutureHelper.wrap(
                            CallbackToFutureAdapter.getFuture(
                                    new UpdateResolver(
                                            cameraConfig,
                                            3
                                    )
                            )
                    ).addListener(
                            new TaskRunner(state, 0),
                            state.executor
                    );
                    // Cleared after scheduling, since the pending update has been handed off.
                    state.updated = false;
                }

                break;
            }
            // Creates the input surface for a surface request on the processor's GL texture, and
            // registers its transformation and result callbacks on the GL executor.
            case 1: {
                GlSurfaceProcessor surfaceProvider = (GlSurfaceProcessor) target;
                SurfaceRequest request = (SurfaceRequest) argument;

                surfaceProvider.inputSurfaceCount++;
                TextureRenderer surfaceLock = surfaceProvider.renderer;
                // The renderer's initialized flag and GL thread are handed to GLUtils before any
                // SurfaceTexture is created on its texture id.
                GLUtils.d(
                        surfaceLock.initialized,
                        true
                );
                GLUtils.c(surfaceLock.glThread);

                // Bound to the renderer's texture id, so frames written to the surface arrive in
                // that GL texture.
                SurfaceTexture surfaceTexture = new SurfaceTexture(surfaceLock.textureId);
                Size size = request.b;
                // Producer buffers take the requested size; a 1920x1080 request gives 1920x1080
                // buffers instead of the default size.
                surfaceTexture.setDefaultBufferSize(
                        size.getWidth(),
                        size.getHeight()
                );
                Surface surface = new Surface(surfaceTexture);
                TransformationListener updateSurface = new TransformationListener(surfaceProvider, request);
                GlThreadExecutor executor = surfaceProvider.glExecutor;
                // Both the transformation listener and the result consumer use the same GL
                // executor; the consumer is given the SurfaceTexture and Surface created here.
                request.b(executor, updateSurface);
                SurfaceResultConsumer setSurface = new SurfaceResultConsumer(surfaceProvider, request, surfaceTexture, surface);
                request.a(surface, executor, setSurface);
                // The processor itself is the frame listener, and new frames are reported on the
                // thread of its GL handler.
                surfaceTexture.setOnFrameAvailableListener(surfaceProvider, surfaceProvider.glHandler);

                break;
            }
            // Drops the operation from both of the controller's collections b and c.
            case 2: {
                SpecialEffectsController effectsController = (SpecialEffectsController) this.target;
                SpecialEffectsController.b_2 operation = (SpecialEffectsController.b_2) argument;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(effectsController, "this$0");

                effectsController.b.remove(operation);
                effectsController.c.remove(operation);

                break;
            }
            // Cases 3 to 7 only cast target and argument and forward both to a static method.
            case 3:
                a7_2.c((Context) target, (String) argument);
                break;
            case 4: {
                g4_2 listDiffer = (g4_2) target;
                g4_2.b_2 job = (g4_2.b_2) argument;

                g4_2.c(listDiffer, job);
                break;
            }
            case 5: {
                AppLovinBidTokenCollectionListener listener = (AppLovinBidTokenCollectionListener) target;
                String str = (String) argument;

                l2.I(listener, str);
                break;
            }
            case 6: {
                r_2 adSession = (r_2) target;
                List list = (List) argument;

                r_2.e(adSession, list);
                break;
            }
            case 7: {
                b_2 vungleActivity = (b_2) target;
                WebView webView = (WebView) argument;

                b_2.a(vungleActivity, webView);
                break;
            }
            case 8: {
                InfoDialogFragment fragment = (InfoDialogFragment) target;
                // Runs only while the fragment is added, has a view and still holds its binding,
                // so a callback arriving after the view is gone does nothing.
                if (fragment.isAdded() && fragment.getView() != null) {
                    ScrollDetailBinding mBinding = fragment.binding;
                    if (mBinding != null) {
                        ViewGroup.LayoutParams layoutParams = mBinding.scrollView.getLayoutParams();
                        ScrollDetailBinding mBinding2 = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(mBinding2);
                        // The scroll view takes the hero image's current height, e.g. a 480-pixel
                        // image gives a 480-pixel scroll view, or 0 if the image has not been laid
                        // out yet; the root view then gets the layout params passed as argument.
                        int height = mBinding2.heroImageView.getHeight();
                        layoutParams.height = height;
                        ScrollDetailBinding mBinding3 = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(mBinding3);
                        mBinding3.scrollView.setLayoutParams(layoutParams);

                        ScrollDetailBinding mBinding4 = fragment.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(mBinding4);
                        mBinding4.rootView.setLayoutParams((FrameLayout.LayoutParams) this.argument);
                    }
                }
                break;
            }
            // Same resizing as case 8 for the settings dialog, without the added-view and binding
            // checks.
            case 9:
                SettingsDialog settingsDialog = (SettingsDialog) this.target;
                ViewGroup.LayoutParams layoutParams = settingsDialog.binding.scrollView.getLayoutParams();
                int height = settingsDialog.binding.headerImage.getHeight();
                layoutParams.height = height;
                settingsDialog.binding.scrollView.setLayoutParams(layoutParams);
                settingsDialog.binding.rootView.setLayoutParams((FrameLayout.LayoutParams) this.argument);
                break;
            case 10: {
                ThreadSettings entity = (ThreadSettings) target;
                Runnable runnable = (Runnable) argument;

                // Priority and, when one is set, the StrictMode policy are applied to the current
                // thread before the wrapped runnable runs, so it runs under both; a null policy
                // leaves the thread's existing policy in place.
                android.os.Process.setThreadPriority(entity.priority);
                StrictMode.ThreadPolicy mode = entity.threadPolicy;
                if (mode != null) {
                    StrictMode.setThreadPolicy(mode);
                }
                runnable.run();

                break;
            }
            case 11: {
                CameraControlImpl.SessionCallback controller = (CameraControlImpl.SessionCallback) this.target;

                Set<CameraControlImpl.ResultListener> set = new HashSet<>();
                TotalCaptureResult captureResult = (TotalCaptureResult) argument;

                // Each listener sees the result; those returning true are collected and removed
                // only after the loop, so resultListeners is not changed while it is being
                // iterated.
                for (CameraControlImpl.ResultListener requester : controller.resultListeners) {
                    if (requester.onCaptureResult(captureResult)) {
                        set.add(requester);
                    }
                }

                if (!set.isEmpty()) {
                    controller.resultListeners.removeAll(set);
                }

                break;
            }
            // Any id other than 0 to 11 reports the configured session to the wrapped callback.
            default: {
                SessionCompat.CallbackWrapper captureCallback = (SessionCompat.CallbackWrapper) target;
                captureCallback.callback.onConfigured((CameraCaptureSession) argument);

                break;
            }
        }
    }
}
