/*
 * Starts, cancels and wires a listener to a crop animation of a given duration.
 */
package app.crop.animation;

import com.talvono.browser.oversea.view.crop.CropImageView;

public interface CropAnimator {
    void cancel();

    void setListener(CropImageView.AnimationCallback listener);

    void start(long duration);
}
