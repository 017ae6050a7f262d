/*
 * Callbacks that report the start, the progress fraction and the end of a crop animation.
 */
package app.crop.animation;

public interface CropAnimationListener {
    void onStart();

    void onProgress(float value);

    void onEnd();
}
