/*
 * Wraps one deferred action in a Runnable. The constructor stores a target object and an integer
 * selector, and run() casts the target to the type that selector expects and makes a single call
 * on it. Whoever posts the task picks the selector, so the selector and the target's runtime type
 * must agree or run() throws ClassCastException. Selectors 0 to 14 each have their own branch, and
 * every other value falls through to the default branch.
 */
package app.camera.capture;

import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.ads3.VisibilityChecker;
import app.compat.ContextHelper;
import app.navigation.ActionQueue;
import app.tasks.ScheduledWork;

import com.applovin.impl.e2_2;
import com.applovin.impl.k2_2;
import com.applovin.impl.v1_2;
import com.applovin.impl.y3_2;
import com.applovin.impl.z0_2;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.ArrayList;

public final class ActionTask implements Runnable {
    /**
     * Chooses the branch in run(). It is fixed at construction.
     */
    public final int id;

    /**
     * The receiver of the action. Its runtime type must match the cast in the branch chosen by id.
     */
    public final Object target;

    public ActionTask(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.id) {
            case 0:
                ((androidx.camera.core.l_2) this.target).o();
                return;
            case 1:
                ((com.google.common.util.concurrent.ListenableFuture) this.target).cancel(true);
                return;
            case 2:
                View view = (View) this.target;
                // Asks the input method manager to show the soft keyboard for this view. Flag 1 is
                // InputMethodManager.SHOW_IMPLICIT.
                ContextHelper.getSystemService(view.getContext(), InputMethodManager.class).showSoftInput(view, 1);
                return;
            case 3:
                ((ActionQueue.Entry) this.target).dispatch();
                return;
            case 4:
                ScheduledWork.execute((ScheduledWork) this.target);
                return;
            case 5:
                VisibilityChecker visibilityChecker = (VisibilityChecker) this.target;
                // A check counts as recent when fewer than 5000 ms have passed since
                // lastCheckTime. For example, with lastCheckTime at 10,000 and now at 14,000,
                // 15,000 > 14,000, so the check is recent and nothing is reposted.
                boolean recentlyChecked = visibilityChecker.lastCheckTime + 5000L > System.currentTimeMillis();
                if (!visibilityChecker.reported && !recentlyChecked) {
                    // Re-arms the layout listener after 400 ms, but only while nothing has been
                    // reported and no check ran in the last five seconds. checkVisibility() below
                    // runs in every case.
                    visibilityChecker.handler.postDelayed(visibilityChecker.layoutListener, 400L);
                }
                visibilityChecker.checkVisibility();
                return;
            case 6:
                androidx.fragment.app.y_2.c(4, (ArrayList) this.target);
                return;
            case 7:
                e2_2.c((com.applovin.impl.sdk.k_2) this.target);
                return;
            case 8:
                ((k2_2) this.target).notifyDataSetChanged();
                return;
            // commit() writes to storage synchronously, so the write blocks whichever thread runs
            // this task.
            case 9:
                ((SharedPreferences.Editor) this.target).commit();
                return;
            case 10:
                com.applovin.impl.sdk.l_2.b((com.applovin.impl.sdk.l_2) this.target);
                return;
            case 11:
                com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) this.target);
                return;
            case 12:
                v1_2.L((v1_2) this.target);
                return;
            case 13:
                y3_2.l((y3_2) this.target);
                return;
            case 14:
                z0_2.f((z0_2) this.target);
                return;
            // Every id outside 0 to 14 lands here, so an unexpected id makes run() cast the target
            // to the presenter type.
            default:
                MRAIDPresenter.c((MRAIDPresenter) this.target);
                return;
        }
    }
}
