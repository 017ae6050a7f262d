/*
 * Drives a crop animation with a ValueAnimator that runs from 0 to 1 with the given interpolator.
 * The class listens to its own animator and forwards the start, each frame's fraction and the end
 * to the current listener. Until setListener is called, that listener is a no-op, so callbacks
 * before then are dropped.
 */
package app.crop.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import com.talvono.browser.oversea.view.crop.CropImageView;

public final class CropAnimatorImpl implements CropAnimator, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public CropAnimationListener listener;

    public CropAnimatorImpl(Interpolator interpolator) {
        this.listener = new NoOpAnimationListener();
        this.animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});

        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled run delivers onEnd
        // twice and listeners must tolerate that.
        listener.onEnd();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        listener.onEnd();
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        listener.onStart();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // Because the animator runs from 0 to 1, the animated fraction equals the interpolated
        // progress value.
        float progress = animation.getAnimatedFraction();
        listener.onProgress(progress);
    }

    @Override
    public final void cancel() {
        animator.cancel();
    }

    @Override
    public final void setListener(CropImageView.AnimationCallback listener) {
        // The AnimationCallback type is stored in a CropAnimationListener field, so it must
        // implement that interface.
        this.listener = listener;
    }

    @Override
    public final void start(long duration) {
        // A negative duration falls back to 150 ms.
        if (duration >= 0L) {
            // A duration of 0 is accepted as is.
            animator.setDuration(duration);
        } else {
            animator.setDuration(150L);
        }
        animator.start();
    }
}
