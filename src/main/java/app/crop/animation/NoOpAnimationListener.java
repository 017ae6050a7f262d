/*
 * Implements every callback as an empty method, so it is a default listener that ignores all
 * events.
 */
package app.crop.animation;

public final class NoOpAnimationListener implements CropAnimationListener {
    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(float value) {
    }

    @Override
    public final void onEnd() {
    }
}
