/*
 * Implements the OrientationHelper geometry for the horizontal case, passing 0 to the base class.
 * Keyline rectangles are clamped and shifted along their left and right edges, and children are
 * placed and offset along the x axis. All sizes come from the wrapped CarouselLayoutManager: its
 * width, its height, its padding and its layout direction.
 */
package app.carousel.layout;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalOrientationHelper extends OrientationHelper {
    public final CarouselLayoutManager manager;

    public HorizontalOrientationHelper(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.manager = carouselLayoutManager;
    }

    /**
     * If key2 straddles toShift's left edge, the left edges of key1 and key2 both move right by
     * the overlap. For example, key2 [10, 50] with toShift.left 20 moves both by 10.
     */
    @Override
    public final void clampEdges(RectF key1, RectF key2, RectF toShift) {
        if (key2.left < toShift.left && key2.right > toShift.left) {
            float clamp = toShift.left - key2.left;
            key1.left += clamp;
            key2.left += clamp;
        }
        // If key2 straddles toShift's right edge, both right edges are pulled in by the overlap,
        // but never past their own left edges.
        if (key2.right > toShift.right && key2.left < toShift.right) {
            float clamp = key2.right - toShift.right;
            key1.right = Math.max(key1.right - clamp, key1.left);
            key2.right = Math.max(key2.right - clamp, key2.left);
        }
    }

    @Override
    public final float getMarginSize(RecyclerView.LayoutParams layoutParams) {
        return layoutParams.rightMargin + layoutParams.leftMargin;
    }

    /**
     * The rectangle is built from the arguments by position: left is the fourth, top is 0, right
     * is the second minus the fourth, and bottom is the first. For example, (200, 100, x, 10)
     * gives (10, 0, 90, 200).
     */
    @Override
    public final RectF createKeylineRect(float left, float right, float top, float bottom) {
        return new RectF(bottom, 0.0f, right - bottom, left);
    }

    @Override
    public final int getStartBound() {
        RecyclerView.LayoutManager recyclerView = this.manager;
        return recyclerView.getHeight() - recyclerView.getPaddingBottom();
    }

    /**
     * In right-to-left layouts this returns 0. Otherwise it returns the full width, which is the
     * reverse of getStartSpacer.
     */
    @Override
    public final int getEndBound() {
        CarouselLayoutManager layoutManager = this.manager;
        return layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? 0 : layoutManager.getWidth();
    }

    @Override
    public final int getStartPadding() {
        return 0;
    }

    @Override
    public final int getAvailableSpace() {
        return this.manager.getWidth();
    }

    @Override
    public final int getStartSpacer() {
        CarouselLayoutManager layoutManager = this.manager;
        return layoutManager.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL ? layoutManager.getWidth() : 0;
    }

    @Override
    public final int getEndSpacer() {
        return this.manager.getPaddingTop();
    }

    /**
     * The two int arguments become the child's left and right edges. The top is the top padding,
     * and the bottom adds the decorated height and the vertical margins to it.
     */
    @Override
    public final void layoutChild(View child, int top, int bottom) {
        RecyclerView.LayoutManager recyclerView = this.manager;
        int topMargin = recyclerView.getPaddingTop();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

        int nextTop = recyclerView.getDecoratedMeasuredHeight(child) + layoutParams.topMargin + layoutParams.bottomMargin + topMargin;
        recyclerView.layoutDecoratedWithMargins(child, top, topMargin, bottom, nextTop);
    }

    /**
     * When key2 lies wholly before toShift, keyline1's right edge drops to floor(right) - 1, for
     * example 50.4 becomes 49. Its left edge is capped at the new right so the rectangle never
     * inverts.
     */
    @Override
    public final void shiftKeylines(RectF keyline1, RectF keyline2, RectF toShift) {
        if (keyline2.right <= toShift.left) {
            float chomp = ((float) Math.floor(keyline1.right)) - 1.0f;
            keyline1.right = chomp;
            keyline1.left = Math.min(keyline1.left, chomp);
        }
        // When key2 lies wholly after toShift, keyline1's left edge rises to ceil(left) + 1, and
        // its right edge is raised to at least that value.
        if (keyline2.left >= toShift.right) {
            float leftPlusEpsilon = ((float) Math.ceil(keyline1.left)) + 1.0f;
            keyline1.left = leftPlusEpsilon;
            keyline1.right = Math.max(leftPlusEpsilon, keyline1.right);
        }
    }

    /**
     * The child moves horizontally by the fourth argument minus (rect.left + third argument),
     * truncated to int. For example, 100 - (30 + 10) moves it 60 px right.
     */
    @Override
    public final void offsetChild(View child, Rect child2, float itemSize, float incompleteItemOffset) {
        int chomp = (int) (incompleteItemOffset - (child2.left + itemSize));
        child.offsetLeftAndRight(chomp);
    }
}
