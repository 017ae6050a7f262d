/*
 * Reports whether a layout transition is changing layout anywhere in a view tree. The class also
 * keeps one shared margin-params object with zero margins.
 */
package app.viewutil;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutTransitionUtil {
    /**
     * One shared instance, sized MATCH_PARENT (-1) in both dimensions, with all margins 0. Any
     * change made to it is seen by every user.
     */
    public static final ViewGroup.MarginLayoutParams emptyMarginParams;

    static {
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
        emptyMarginParams = marginLayoutParams;
        marginLayoutParams.setMargins(0, 0, 0, 0);
    }

    /**
     * Searches depth first and stops at the first ViewGroup whose transition is changing layout. A
     * plain View, or a tree where none is running, gives false.
     */
    public static boolean isLayoutTransitionRunning(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                if (isLayoutTransitionRunning(viewGroup.getChildAt(i))) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
