/*
 * Smooth scroller for the carousel. It asks the layout manager for the scroll direction and for
 * how far to move a child. Only one of the horizontal and vertical distance methods returns a
 * nonzero value at a time, depending on the manager's Z0 state.
 */
package app.carousel.layout;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselSmoothScroller extends LinearSmoothScroller {
    public final CarouselLayoutManager manager;

    public CarouselSmoothScroller(CarouselLayoutManager manager, Context context) {
        super(context);
        this.manager = manager;
    }

    @Nullable
    @Override
    public final PointF a(int targetAdapterPosition) {
        return this.manager.a(targetAdapterPosition);
    }

    @Override
    public final int f(int spaceBetweenBoxes, View currentChild) {
        CarouselLayoutManager layoutManager = this.manager;

        // This returns 0 when the manager's u field is null or Z0 is false. The g method below
        // makes the opposite Z0 check.
        if (layoutManager.u == null || !layoutManager.Z0()) {
            return 0;
        }

        int adapterPosition = RecyclerView.LayoutManager.N(currentChild);
        float childOffset = layoutManager.W0(adapterPosition, layoutManager.V0(adapterPosition));

        // This is the gap between the manager's p and the offset computed for the child's adapter
        // position. The int cast truncates it toward zero.
        return (int) (layoutManager.p - childOffset);
    }

    @Override
    public final int g(int spaceBetweenBoxes, View currentChild) {
        CarouselLayoutManager layoutManager = this.manager;

        // This mirrors f: it returns 0 when u is null or when Z0 is true.
        if (layoutManager.u == null || layoutManager.Z0()) {
            return 0;
        }

        int adapterPosition = RecyclerView.LayoutManager.N(currentChild);
        float childOffset = layoutManager.W0(adapterPosition, layoutManager.V0(adapterPosition));

        return (int) (layoutManager.p - childOffset);
    }
}
