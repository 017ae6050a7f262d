/*
 * Drives the slider's width from a float animation. Each frame's value, truncated to int, becomes
 * the layout width, and the slider's onWidthReached action runs on the frame whose value exactly
 * equals targetWidth.
 */
package app.browser.callbacks;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.talvono.browser.oversea.view.InputEnhanceSliderView;

// Resizes the slider and runs its callback once the target width is reached.
public final class SliderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final InputEnhanceSliderView view;

    public SliderAnimatorListener(InputEnhanceSliderView inputEnhanceSliderView) {
        this.view = inputEnhanceSliderView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ViewGroup.LayoutParams item = this.view.getLayoutParams();
        Object animatedValue = valueAnimator.getAnimatedValue();
        // Animated values that are not Float are ignored, so an int-valued animator changes
        // nothing.
        if (animatedValue instanceof Float) {
            Number number = (Number)animatedValue;
            item.width = (int)number.floatValue();
            this.view.setLayoutParams(item);
            // This is an exact float comparison, so the action runs only on a frame whose value is
            // precisely targetWidth. A frame at 120.7 sets width 120 but is compared as 120.7,
            // which does not match a targetWidth of 120.
            if (number.floatValue() == this.view.targetWidth) {
                SliderWidthAction action = this.view.onWidthReached;
                if (action != null) {
                    action.invoke();
                }
            }
        }
    }
}
