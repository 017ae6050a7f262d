/*
 * Abstract geometry that the carousel uses so its layout code works along either axis. The
 * orientation value is fixed at construction: the horizontal helper passes 0 and the vertical one
 * passes 1. Each method gives a bound, padding, spacer or keyline calculation for its axis.
 */
package app.carousel.layout;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class OrientationHelper {
    public final int orientation;

    public OrientationHelper(int orientation) {
        this.orientation = orientation;
    }

    public abstract void clampEdges(RectF seam, RectF left, RectF right);

    public abstract float getMarginSize(RecyclerView.LayoutParams layoutParams);

    public abstract RectF createKeylineRect(float start, float end, float beforePeek, float afterPeek);

    public abstract int getStartBound();

    public abstract int getEndBound();

    public abstract int getStartPadding();

    public abstract int getAvailableSpace();

    public abstract int getStartSpacer();

    public abstract int getEndSpacer();

    public abstract void layoutChild(View child, int childStart, int childEnd);

    public abstract void shiftKeylines(RectF leftKeyline, RectF currentKeyline, RectF rightKeyline);

    public abstract void offsetChild(View child, Rect firstKeylineItemBounds, float incompleteItemOffset, float childOffsetNeeded);
}
