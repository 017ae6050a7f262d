/*
 * Rebuilds the capture pipeline when callback a fires, without losing the picture request in
 * flight. It pauses the picture queue and aborts an unfinished capture, putting its request back
 * at the head of the queue. It then tears down the pipeline and recreates it from the current
 * config and stream spec. Last, it unpauses the queue and asks it to issue the next request. Each
 * queue access is checked to run on the main thread.
 */
package app.camera.capture;

import androidx.camera.core.ImageCaptureException;

import app.concurrent.ChainingFuture;
import takepicture.PendingCapture;
import takepicture.PictureRequest;
import takepicture.PictureRequestQueue;
import threads.ThreadChecks;

import java.util.Collections;
import java.util.Objects;

public final class CaptureSessionListener implements androidx.camera.core.impl.x_2.d_2 {
    public final CaptureUseCase owner;

    public CaptureSessionListener(CaptureUseCase useCase) {
        this.owner = useCase;
    }

    @Override
    public final void a(androidx.camera.core.impl.x_2 sessionConfig) {
        CaptureUseCase useCase = this.owner;
        // Without a bound camera there is nothing to rebuild, so the queue is left untouched.
        if (useCase.getCamera() == null) {
            return;
        }
        PictureRequestQueue queue = useCase.pictureQueue;
        queue.getClass();
        ThreadChecks.checkMainThread();
        queue.paused = true;
        PendingCapture pendingCapture = queue.currentCapture;
        if (pendingCapture != null) {
            ThreadChecks.checkMainThread();
            // A capture whose completion future is already done keeps its result; only an
            // unfinished one is aborted and retried.
            if (!pendingCapture.captureCompletion.future.isDone()) {
                ImageCaptureException imageCaptureException = new ImageCaptureException("The request is aborted silently and retried.", null);
                ThreadChecks.checkMainThread();
                pendingCapture.aborted = true;
                ChainingFuture chainingFuture = pendingCapture.requestFuture;
                Objects.requireNonNull(chainingFuture);
                chainingFuture.cancel(true);
                // The caller is failed with the retry message while completer is set to null. The
                // same request object is requeued with addFirst, so it runs before anything queued
                // later.
                pendingCapture.callback.onFailure(imageCaptureException);
                pendingCapture.completer.set(null);
                PictureRequestQueue owningQueue = pendingCapture.queue;
                PictureRequest request = pendingCapture.request;
                ThreadChecks.checkMainThread();
                CaptureLogger.isLoggable(3, "TakePictureManager");
                owningQueue.requests.addFirst(request);
                owningQueue.issueNext();
            }
        }
        useCase.clearPipeline(true);
        androidx.camera.core.impl.p_2 config = (androidx.camera.core.impl.p_2) useCase.currentConfig;
        androidx.camera.core.impl.y_2 streamSpec = useCase.streamSpec;
        streamSpec.getClass();
        androidx.camera.core.impl.x_2 sessionBuilder = useCase.createPipeline(useCase.getCameraId(), config, streamSpec);
        // The new builder replaces the stored one, and its built config becomes the only entry in
        // the list passed to updateSessionConfig.
        useCase.sessionBuilder = sessionBuilder;
        useCase.updateSessionConfig(Collections.unmodifiableList(Collections.singletonList(Objects.requireNonNull(sessionBuilder.c()))));
        useCase.notifyReset();
        PictureRequestQueue resumedQueue = useCase.pictureQueue;
        resumedQueue.getClass();
        ThreadChecks.checkMainThread();
        resumedQueue.paused = false;
        resumedQueue.issueNext();
    }
}
