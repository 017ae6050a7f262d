/*
 * Implements the OrientationHelper geometry for the vertical case, passing 1 to the base class.
 * Keylines are clamped and shifted along their top and bottom edges, and children are placed and
 * offset along the y axis. Widths, heights and padding come from the wrapped
 * CarouselLayoutManager.
 */
package app.carousel.layout;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class VerticalOrientationHelper extends OrientationHelper {
    public final CarouselLayoutManager manager;

    public VerticalOrientationHelper(CarouselLayoutManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final void clampEdges(RectF itemBounds, RectF leftSeamRect, RectF rightSeamRect) {
        // If leftSeamRect straddles rightSeamRect's top, the overlap moves the top edge of both
        // itemBounds and rightSeamRect down.
        if (leftSeamRect.top < rightSeamRect.top && leftSeamRect.bottom > rightSeamRect.top) {
            float overlap = rightSeamRect.top - leftSeamRect.top;
            itemBounds.top += overlap;
            rightSeamRect.top += overlap;
        }

        // If leftSeamRect straddles rightSeamRect's bottom, the bottom edges of itemBounds and
        // leftSeamRect are pulled up by the overlap, but never above their own tops.
        if (leftSeamRect.bottom > rightSeamRect.bottom && leftSeamRect.top < rightSeamRect.bottom) {
            float overlap = leftSeamRect.bottom - rightSeamRect.bottom;
            itemBounds.bottom = Math.max(itemBounds.bottom - overlap, itemBounds.top);
            leftSeamRect.bottom = Math.max(leftSeamRect.bottom - overlap, leftSeamRect.top);
        }
    }

    @Override
    public final float getMarginSize(RecyclerView.LayoutParams layoutParams) {
        return layoutParams.topMargin + layoutParams.bottomMargin;
    }

    /**
     * The rectangle is built from the arguments by position: left is 0, top is the third, right is
     * the second, and bottom is the first minus the third.
     */
    @Override
    public final RectF createKeylineRect(float top, float bottom, float left, float right) {
        return new RectF(0.0f, left, bottom, top - left);
    }

    @Override
    public final int getStartBound() {
        return manager.getHeight();
    }

    @Override
    public final int getEndBound() {
        return manager.getHeight();
    }

    @Override
    public final int getStartPadding() {
        return manager.getPaddingLeft();
    }

    @Override
    public final int getAvailableSpace() {
        RecyclerView.LayoutManager recyclerView = this.manager;
        return recyclerView.getWidth() - recyclerView.getPaddingRight();
    }

    @Override
    public final int getStartSpacer() {
        return 0;
    }

    @Override
    public final int getEndSpacer() {
        return 0;
    }

    /**
     * The two int arguments become the child's top and bottom. The left is the left padding, and
     * the right adds the decorated width and the horizontal margins to it.
     */
    @Override
    public final void layoutChild(View child, int top, int bottom) {
        RecyclerView.LayoutManager recyclerView = this.manager;
        int leftOffset = recyclerView.getPaddingLeft();

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        int childWidth = recyclerView.getDecoratedMeasuredWidth(child) + layoutParams.leftMargin
                + layoutParams.rightMargin + leftOffset;

        recyclerView.layoutDecoratedWithMargins(child, leftOffset, top, childWidth, bottom);
    }

    /**
     * This mirrors the horizontal helper on the y axis. key1's bottom drops to floor - 1, or its
     * top rises to ceil + 1, and the other edge follows so that top never exceeds bottom.
     */
    @Override
    public final void shiftKeylines(RectF key1, RectF key2, RectF toShift) {
        if (key2.bottom <= toShift.top) {
            key1.bottom = ((float) Math.floor(key1.bottom)) - 1.0f;
            key1.top = Math.min(key1.top, key1.bottom);
        }
        if (key2.top >= toShift.bottom) {
            key1.top = ((float) Math.ceil(key1.top)) + 1.0f;
            key1.bottom = Math.max(key1.top, key1.bottom);
        }
    }

    /**
     * The child moves vertically by the fourth argument minus (rect.top + third argument),
     * truncated to int.
     */
    @Override
    public final void offsetChild(View child, Rect child2, float left, float right) {
        int offset = (int) (right - (child2.top + left));
        child.offsetTopAndBottom(offset);
    }
}
