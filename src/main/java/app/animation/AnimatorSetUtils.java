/*
 * Plays a list of animators together after prepending an idle ValueAnimator that lasts until the
 * latest end time among them.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class AnimatorSetUtils {
    public static void playSetWithPlaceholder(@NonNull AnimatorSet playTogetherSet, @NonNull ArrayList arrayList) {
        long max;
        int size = arrayList.size();
        long j = 0;
        // End time is start delay plus duration: delay 100 with duration 200 and delay 0 with
        // duration 250 give 300; an empty list gives 0.
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) arrayList.get(i);
            long startDelay = animator.getStartDelay();
            max = Math.max(j, animator.getDuration() + startDelay);
            j = max;
        }
        ValueAnimator placeholderAnimator = ValueAnimator.ofInt(0, 0);
        max = j;
        placeholderAnimator.setDuration(max);
        // Inserting at index 0 changes the caller's list as well.
        arrayList.add(0, placeholderAnimator);
        playTogetherSet.playTogether(arrayList);
    }
}
