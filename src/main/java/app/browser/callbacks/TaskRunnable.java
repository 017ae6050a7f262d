/*
 * Runs deferred work picked by kind on a target cast to the type each case needs. The cases hide
 * the keyboard, time out a messaging intent, call ad SDK helpers, refresh home shortcuts when
 * their line count changed, or save periodically. Kinds 0 to 5 have cases; any other value is the
 * periodic save.
 */
package app.browser.callbacks;

import android.util.Log;

import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.view.DDUEditText;
import com.vungle.ads.internal.load.BaseAdLoader;

import autosave.PeriodicSaveTask;
import app.ui.binding.HomeBinding2;
import messaging.ServiceBinding;

import kotlin.jvm.internal.Intrinsics;

import utils.KeyboardUtils;

/**
 * Runnable that runs the action selected by {@code kind} on {@code target}.
 */
public final class TaskRunnable implements Runnable {

    public final Object target;
    public final int kind;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                int i = DDUEditText.DEFAULT_FLAG;
                KeyboardUtils.hideKeyboard((DDUEditText) this.target);
                return;
            case 1:
                ServiceBinding.IntentRequest intentRequest = (ServiceBinding.IntentRequest) this.target;
                // Case 1 gives up on a slow intent: it logs a warning and completes the waiting
                // result with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + intentRequest.intent.getAction() + " finishing.");
                intentRequest.resultSource.trySetResult(null);
                return;
            case 2:
                com.applovin.impl.adview.a_2.l((com.applovin.impl.adview.a_2) this.target);
                return;
            case 3:
                com.applovin.impl.sdk.f_2.a((com.applovin.impl.sdk.f_2) this.target);
                return;
            case 4:
                BaseAdLoader.a((BaseAdLoader) this.target);
                return;
            case 5:
                HomeFragment homeFragment = (HomeFragment) this.target;
                // Case 5 works only when the fragment is added and shortcuts are loaded; the view
                // binding must then exist, or checkNotNull throws.
                if (homeFragment.isAdded() && homeFragment.getHomeViewModel().shortcutsLoaded) {
                    int shortcutLines = homeFragment.getHomeViewModel().shortcutLines;
                    HomeBinding2 binding = homeFragment.viewBinding;
                    Intrinsics.checkNotNull(binding);
                    // Refresh runs only when the model's line count differs from the view's: model
                    // 2 against view 1 triggers it, 2 against 2 does not.
                    if (shortcutLines != binding.shortcutView.getCurrentLines()) {
                        HomeBinding2 currentBinding = homeFragment.viewBinding;
                        Intrinsics.checkNotNull(currentBinding);
                        currentBinding.parentView.refresh();
                    }
                }
                return;
            default:
                PeriodicSaveTask periodicSaveTask = (PeriodicSaveTask) this.target;
                // The default logs a debug line and then saves, passing true on every periodic
                // run.
                periodicSaveTask.saver.logger.debug("Save: Periodic", null);
                periodicSaveTask.saver.save(true);
                return;
        }
    }
}
