/*
 * Runs one of eleven small actions on target, chosen by kind. This lets one Runnable class be
 * posted or scheduled for many unrelated jobs. Each case casts target to its own type, so a kind
 * must always be paired with a matching object.
 */
package app.carousel.layout;

import app.dispatch.RunnableTask;

import app.camera.OutputSurface;

import android.view.View;

import androidx.camera.core.processing.SurfaceProcessorNode;

import app.ads3.VisibilityChecker;

import app.executors.MainExecutors;

import app.tasks.PendingTask;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.tencent.kona.crypto.util.Sweeper;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.presenter.MRAIDPresenter;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.concurrent.ScheduledFuture;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // CarouselLayoutListener posts this kind with the carousel layout manager as target.
            case 0: {
                ((CarouselLayoutManager) target).f1();
                break;
            }
            case 1: {
                ((ScheduledFuture) target).cancel(true);
                break;
            }
            case 2: {
                OutputSurface textureNode = (OutputSurface) target;
                // The follow-up task is not run on the calling thread. It is queued on the main
                // thread executor.
                RunnableTask invalidateRunnable = new RunnableTask(textureNode, 4);
                textureNode.getClass();
                MainExecutors.mainThreadExecutor().execute(invalidateRunnable);
                break;
            }
            case 3: {
                AbstractMap textureNodes = ((SurfaceProcessorNode) target).c;
                // If the node has no surface map, there is nothing to release. Otherwise every
                // surface in it is released.
                if (textureNodes != null) {
                    for (OutputSurface textureNode : (Collection<OutputSurface>) textureNodes.values()) {
                        textureNode.release();
                    }
                }
                break;
            }
            case 4: {
                ((VisibilityChecker) target).checkVisibility();
                break;
            }
            // Cases 5 to 8 pass the target to a static method on the target's own class.
            case 5: {
                AppLovinFullscreenActivity.b((AppLovinFullscreenActivity) target);
                break;
            }
            case 6: {
                Sweeper.a((Sweeper) target);
                break;
            }
            case 7: {
                AnalyticsClient.a((VungleThreadPoolExecutor) target);
                break;
            }
            case 8: {
                MRAIDPresenter.e((MRAIDPresenter) target);
                break;
            }
            // Passing null removes any touch delegate from the view.
            case 9: {
                ((View) target).setTouchDelegate(null);
                break;
            }
            // Any kind outside 0 to 9 falls through to here and expects a PendingTask.
            default: {
                PendingTask.execute((PendingTask) target);
            }
        }
    }
}
