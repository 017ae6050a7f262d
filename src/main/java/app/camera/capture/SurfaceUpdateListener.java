/*
 * Rebuilds an ImageAnalysis use case's capture pipeline whenever the config it listens to reports
 * a change. The old pipeline is torn down first: the stored error listener and deferrable surface
 * are each closed and cleared, and the analyzer is detached. A new session config builder is then
 * created from the current config, and its single resulting config is handed back to the owner.
 */
package app.camera.capture;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import androidx.camera.core.impl.utils.Threads;

public final class SurfaceUpdateListener implements androidx.camera.core.impl.x_2.d_2 {
    public final ImageAnalysis owner;

    public SurfaceUpdateListener(ImageAnalysis owner) {
        this.owner = owner;
    }

    @Override
    public final void a(androidx.camera.core.impl.x_2 config) {
        ImageAnalysis imageCapture = owner;
        // Nothing is rebuilt when the owner's b() returns null; this check comes before the
        // main-thread assertion, so that case passes on any thread.
        if (imageCapture.b() == null) return;
        Threads.checkMainThread();

        // Each old resource is closed and its field nulled, so a later callback will not close it
        // twice; a null field is skipped.
        androidx.camera.core.impl.x_2.c_2 pipeline = imageCapture.closeableErrorListener;
        if (pipeline != null) {
            pipeline.b();
            imageCapture.closeableErrorListener = null;
        }

        DeferrableSurface deferrableSurface = imageCapture.deferrableSurface;
        if (deferrableSurface != null) {
            deferrableSurface.a();
            imageCapture.deferrableSurface = null;
        }
        // The analyzer is detached only after the old surface has been dealt with and before the
        // new pipeline exists.
        imageCapture.abstractAnalyzer.detach();

        imageCapture.d();
        androidx.camera.core.impl.o_2 second = (androidx.camera.core.impl.o_2) imageCapture.f;
        // createPipeline reads the owner's f config, cast to o_2, together with g; the builder it
        // returns replaces the old one and is what c() is read from next.
        imageCapture.sessionConfigBuilder =
                imageCapture.createPipeline(second, imageCapture.g);
        ArrayList sessionConfigs = new ArrayList<>(1);
        // requireNonNull makes a null config from the new builder fail here with
        // NullPointerException, rather than putting a null element into the list.
        Object e = imageCapture.sessionConfigBuilder.c();
        Objects.requireNonNull(e);
        sessionConfigs.add(e);
        // B receives an unmodifiable one-element list, so it cannot add to or change the configs
        // it is given.
        imageCapture.B(Collections.unmodifiableList(sessionConfigs));
        imageCapture.o();
    }
}
