/*
 * Re-runs the carousel layout manager's layout step whenever the observed view's bounds change.
 */
package app.carousel.layout;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselLayoutListener implements View.OnLayoutChangeListener {
    public final CarouselLayoutManager manager;

    public CarouselLayoutListener(CarouselLayoutManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // If all four edges are unchanged, nothing happens, so layout passes that don't move the
        // view schedule no work.
        if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
            return;
        }

        // The call is posted to the view's queue instead of made inside the callback. It runs
        // through ActionRunnable kind 0, which calls f1 on the manager.
        view.post(new ActionRunnable(manager, 0));
    }
}
