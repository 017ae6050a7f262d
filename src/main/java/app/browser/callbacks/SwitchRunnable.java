/*
 * Applies a stored int to a target chosen by type when run. Type 0 updates a HomeParentView's
 * position and scrolls it vertically to that value, and type 1 passes it to a SideSheetBehavior
 * for its sheet view. Any other type hands the value to the target's b method.
 */
package app.browser.callbacks;

import android.view.View;

import com.talvono.browser.oversea.view.HomeParentView;
import com.google.android.material.sidesheet.SideSheetBehavior;

// Runnable that applies an int value to its target, chosen by type.
public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final int value;

    /**
     * The arguments come in the order value, type, target, which differs from the field order.
     */
    public SwitchRunnable(int n, int n2, Object object) {
        this.type = n2;
        this.target = object;
        this.value = n;
    }

    @Override
    public final void run() {
        switch (this.type) {
            default: {
                ((X1.f_2.c_2)this.target).b(this.value);
                return;
            }
            case 1: {
                SideSheetBehavior behavior = (SideSheetBehavior)this.target;
                View sheet = (View)behavior.p.get();
                if (sheet != null) {
                    // z is called only when p.get() returns a non-null view. Otherwise the run
                    // does nothing.
                    behavior.z(sheet, this.value, false);
                }
                return;
            }
            case 0: 
        }
        HomeParentView homeParentView = (HomeParentView)this.target;
        homeParentView.updatePosition(this.value);
        homeParentView.scrollTo(0, this.value);
    }
}
