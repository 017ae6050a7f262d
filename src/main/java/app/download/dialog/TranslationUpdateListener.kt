/*
 * Copies each animation frame's value onto the view's translationY; the animator must produce
 * Float values, or the cast throws.
 */
package app.download.dialog

import android.animation.ValueAnimator
import android.view.View

internal class TranslationUpdateListener(val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(it: ValueAnimator) {
        val translation = it.animatedValue as Float
        view.translationY = translation
    }
}
