/*
 * A floating promotion view that slides sideways out of the way while the page scrolls and slides
 * back once scrolling stops. slideOut plays an 800 ms translation from its own position to 55 dp
 * on the x axis. Its end listener marks the view collapsed and, if scrolling was already cleared,
 * calls delayExpand. delayExpand waits 500 ms on the main thread and then plays the reverse
 * translation. The suppressed, expanded, animating and scrolling flags gate both directions, and
 * animationJob holds the pending wait so that a newer call or detaching can cancel it.
 */
package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.ABSOLUTE
import android.view.animation.Animation.RELATIVE_TO_SELF
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import binding.PromotionViewBinding as PromotionBinding
import app.browser.callbacks.PromotionAnimEndListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.dp

class FloatPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    val binding = PromotionBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Cleared when the slide-out ends. delayExpand only animates back while it is false, and its
     * setter is internal to the module.
     */
    @Volatile
    var expanded = true
        internal set

    /**
     * Starts true, so slideOut and delayExpand do nothing until module code clears it.
     */
    internal var suppressed = true

    private var animationJob: Job? = null

    /** The running animation's job, for the home screen to cancel when its view goes away. */
    var job: Job?
        get() = animationJob
        set(value) { animationJob = value }

    /**
     * True from the start to the end of the slide-out. It blocks a second slide-out and a delayed
     * expand from starting mid-slide.
     */
    @Volatile
    internal var animating = false

    // While set the view slides out; once cleared it expands again after the slide-out ends.
    @Volatile
    var scrolling = false

    fun slideOut() {
        if (suppressed || visibility != View.VISIBLE || !scrolling || animating) return
        // Already slid out while still scrolling: only a pending expand is dropped, so the view
        // stays out.
        if (!expanded) {
            animationJob?.cancel()
            animationJob = null
            return
        }

        if (!animating) {
            val translate =
                TranslateAnimation(
                    RELATIVE_TO_SELF,
                    0f,
                    ABSOLUTE,
                    (55.dp).toFloat(),
                    RELATIVE_TO_SELF,
                    0f,
                    RELATIVE_TO_SELF,
                    0f
                ).apply {
                    duration = 800
                    // fillAfter keeps the view drawn at its end offset after the 800 ms, instead
                    // of snapping back.
                    fillAfter = true
                    setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            animating = true
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            expanded = false
                            animating = false
                            // If scrolling stopped during the 800 ms slide, no later event would
                            // start the expand, so it is scheduled here.
                            if (!scrolling) {
                                delayExpand()
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                }
            startAnimation(translate)
        }
    }

    fun delayExpand() {
        if (suppressed || visibility != View.VISIBLE) return
        // Cancelling first makes repeated calls restart the 500 ms wait rather than queue several
        // expansions.
        animationJob?.cancel()
        animationJob = CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            // Checked again after the wait, because the view may have been hidden, started
            // animating or already been expanded in the meantime.
            if (visibility == View.VISIBLE && !animating && !expanded) {
                val translate =
                    TranslateAnimation(
                        ABSOLUTE,
                        (55.dp).toFloat(),
                        RELATIVE_TO_SELF,
                        0f,
                        RELATIVE_TO_SELF,
                        0f,
                        RELATIVE_TO_SELF,
                        0f
                    ).apply {
                        duration = 800
                        fillAfter = true
                        // The end of this animation is handled by PromotionAnimEndListener, which
                        // receives this view.
                        setAnimationListener(PromotionAnimEndListener(this@FloatPromotionView))
                    }
                startAnimation(translate)
            }
        }
        animationJob?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The coroutine runs in a scope not tied to the view. Cancelling it here keeps a pending
        // expand from starting on a detached view.
        visibility = GONE
        animationJob?.cancel()
        animationJob = null
        clearAnimation()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
