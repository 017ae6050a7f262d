/*
 * Defers one image-analysis run onto a worker executor and ties it to a future built by
 * CallbackToFutureAdapter. The constructor captures everything one run needs: the analyzer, the
 * executor, the source and processed ImageProxy, the transform matrix, the crop rectangle and the
 * result callback. When the adapter calls attachCompleter, those values and the completer go into
 * an AnalyzeImageTask, which is submitted to the executor. Completing the future is left to that
 * task, not to this class.
 */
package app.camera.capture;

import android.graphics.Matrix;
import android.graphics.Rect;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ExecutorService;

import analysis.AnalyzerCallback;

public final class AnalysisResolver implements CallbackToFutureAdapter.Resolver {

    public final AbstractAnalyzer analyzer;
    public final ExecutorService executor;
    public final androidx.camera.core.ImageProxy image;
    public final Matrix matrix;
    public final androidx.camera.core.ImageProxy processedImage;
    public final Rect cropRect;
    public final AnalyzerCallback listener;

    public AnalysisResolver(
            AbstractAnalyzer analyzer,
            ExecutorService executor,
            androidx.camera.core.ImageProxy image,
            Matrix matrix,
            androidx.camera.core.ImageProxy processedImage,
            Rect cropRect,
            AnalyzerCallback listener) {
        this.analyzer = analyzer;
        this.executor = executor;
        this.image = image;
        this.matrix = matrix;
        this.processedImage = processedImage;
        this.cropRect = cropRect;
        this.listener = listener;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Fields are copied into locals before the task is built, so the task gets exactly the
        // values captured at construction, together with the completer that the adapter hands in
        // on this call.
        AbstractAnalyzer self = analyzer;
        ExecutorService executor = this.executor;
        androidx.camera.core.ImageProxy image = this.image;
        Matrix matrix = this.matrix;
        androidx.camera.core.ImageProxy processedImage = this.processedImage;
        Rect cropRect = this.cropRect;
        AnalyzerCallback listener = this.listener;
        AnalyzeImageTask runner = new AnalyzeImageTask(
                self, image, matrix, processedImage, cropRect, listener, completer
        );
        // Execution is asynchronous, so attachCompleter returns before analysis starts; if the
        // executor rejects the task, the exception comes out of this call instead of completing
        // the future.
        executor.execute(runner);
        // CallbackToFutureAdapter uses the returned object only as a debug label for the future it
        // creates.
        return "analyzeImage";
    }
}
