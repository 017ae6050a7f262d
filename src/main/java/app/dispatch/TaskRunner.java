/*
 * Runs one of thirteen deferred actions on a stored target, chosen by kind: 0 to 11 each have a
 * case and every other value takes the metadata-flush branch. Most cases are single calls on the
 * target. Kind 4 syncs a dropdown icon with the popup state, and the default branch snapshots
 * pending keys and writes them out. A target of the wrong type for its kind fails with a
 * ClassCastException only when run executes.
 */
package app.dispatch;

import app.functions.NoArgFunction;
import app.future.bridge.PreviewSurfaceTask;
import app.metadata.KeyMap;
import app.metadata.MetadataStore;
import kotlin.jvm.internal.Intrinsics;
import app.widget.DropdownIconDelegate;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.n_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.FragmentManager;

import com.applovin.impl.c2;
import com.applovin.impl.s1_2;
import com.applovin.impl.y0_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

// Runnable whose action is chosen by kind.
public final class TaskRunner implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunner(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                n_2 imageAnalysis = (n_2) this.target;
                imageAnalysis.e();
                return;
            }
            case 1: {
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.target;
                completer.b(null);
                return;
            }
            case 2: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
                // Setting the flag is the whole action; any holder of the same AtomicBoolean sees
                // true once this task has run.
                atomicBoolean.set(true);
                return;
            }
            case 3: {
                PreviewSurfaceTask registry = (PreviewSurfaceTask) this.target;
                registry.stopStreaming();
                return;
            }
            case 4: {
                DropdownIconDelegate this_ = (DropdownIconDelegate) this.target;
                // The popup state is read once and used for both the icon and the cached
                // popupShown, so the two agree even if the popup changes afterwards.
                boolean iconVisible = this_.textView.isPopupShowing();
                this_.updateIcon(iconVisible);
                this_.popupShown = iconVisible;
                return;
            }
            case 5: {
                DefaultSpecialEffectsController.TransitionEffect effect = (DefaultSpecialEffectsController.TransitionEffect) this.target;
                Intrinsics.checkNotNullParameter(effect, "this$0");
                FragmentManager.L(2);
                Iterator it = effect.c.iterator();
                while (it.hasNext()) {
                    ((DefaultSpecialEffectsController.g_2) it.next()).a.c(effect);
                }
                return;
            }
            case 6: {
                c2.c((c2) this.target);
                return;
            }
            case 7: {
                s1_2.F((s1_2) this.target);
                return;
            }
            case 8: {
                ((y0_2) this.target).notifyDataSetChanged();
                return;
            }
            case 9: {
                ((com.google.android.material.timepicker.c_2) this.target).q();
                return;
            }
            case 10: {
                com.vungle.ads.internal.util.p_2.a((NoArgFunction) this.target);
                return;
            }
            case 11: {
                ((Toolbar) this.target).n();
                return;
            }
            default: {
                MetadataStore.PendingKeys pendingKeys = (MetadataStore.PendingKeys) this.target;
                // queuedTask is reset to null before the snapshot is taken, so it no longer refers
                // to a pending run while this one executes.
                pendingKeys.queuedTask.set(null);
                Map map;
                synchronized (pendingKeys) {
                    map = null;
                    // The mark on keys signals unwritten changes: when set, the entries are copied
                    // under the map's own lock into an unmodifiable snapshot and the mark is
                    // cleared, all while holding the pendingKeys lock so marking and clearing
                    // cannot interleave.
                    if (pendingKeys.keys.isMarked()) {
                        KeyMap rolloutAssignments = pendingKeys.keys.getReference();
                        synchronized (rolloutAssignments) {
                            map = Collections.unmodifiableMap(new HashMap(rolloutAssignments.entries));
                        }
                        pendingKeys.keys.set(pendingKeys.keys.getReference(), false);
                    }
                }
                // The write happens outside both locks and is skipped when nothing was marked, so
                // an unmarked run writes nothing.
                if (map != null) {
                    MetadataStore this_ = pendingKeys.outer;
                    this_.writer.writeKeys(this_.session, map, pendingKeys.scope);
                }
                return;
            }
        }
    }
}
