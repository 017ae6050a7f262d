/*
 * Applies each frame of a float animation to a target chosen by type. Type 0 sets an
 * InputEnhanceSliderView's width and runs onWidthChanged on every frame, and type 1 sets an alpha
 * and stores it in owner.x. Any other type scales delegate.d on both axes. The target is cast
 * according to type, so pairing a type with the wrong target throws ClassCastException on the
 * first frame.
 */
package app.browser.callbacks;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.talvono.browser.oversea.view.InputEnhanceSliderView;

import app.eldania.ThunkAction;

// Animator listener that applies the animated value to its target, chosen by type.
public final class SwitchAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final Object target;

    public SwitchAnimatorListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Case 0 has no body and falls through to the slider code after the switch. The default
        // case covers every type other than 0 and 1, including negative values.
        switch (this.type) {
            default: {
                Z8.m_2 delegate = (Z8.c_2)this.target;
                float scale = (Float)valueAnimator.getAnimatedValue();
                View iconView = delegate.d;
                iconView.setScaleX(scale);
                iconView.setScaleY(scale);
                return;
            }
            case 1: {
                D8.b_2 owner = (D8.b_2)this.target;
                float alpha = (Float)valueAnimator.getAnimatedValue();
                // An alpha between 0 and 1 maps to 0 to 255, truncated: 0.5 gives 127.5, stored as
                // 127.
                owner.j.setAlpha((int)(255.0f * alpha));
                owner.x = alpha;
                return;
            }
            case 0: 
        }
        InputEnhanceSliderView slider = (InputEnhanceSliderView)this.target;
        ViewGroup.LayoutParams item = slider.getLayoutParams();
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue instanceof Float) {
            item.width = (int)((Number)animatedValue).floatValue();
            slider.setLayoutParams(item);
            ThunkAction action = slider.onWidthChanged;
            if (action != null) {
                action.invoke();
            }
        }
    }
}
