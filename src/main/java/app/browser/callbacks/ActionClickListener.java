/*
 * Dispatches a click to one of seven actions chosen by the kind code given at construction,
 * casting the stored target to the type that kind expects. Kind and target are fixed per instance,
 * so one class serves bottom-bar, toolbar, suggestion and dialog buttons alike. A target of the
 * wrong type for its kind fails with ClassCastException only when the click arrives. Any kind
 * outside 0 to 5 falls to the default, which expects a SettingsDialog.
 */
package app.browser.callbacks;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.settings.InfoDialogFragment;
import app.settings.SettingsDialog;
import app.utils.ActivityUtils;

import com.applovin.impl.z0_2;
import com.talvono.browser.oversea.view.BottomBar;

import mozilla.components.browser.toolbar.display.OriginView;
import mozilla.components.concept.awesomebar.AwesomeBar;
import mozilla.components.concept.toolbar.Toolbar;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 5 have their own cases, and every other value, negative
     * ones included, takes the default.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BottomBar bottomBar = (BottomBar) this.target;
                BottomBar.BottomBarListener bottomBarListener = bottomBar.listener;
                // With no listener attached the back click is dropped silently.
                if (bottomBarListener != null) {
                    bottomBarListener.onBackClick(view);
                    return;
                }
                return;
            case 1:
                OriginView originView = (OriginView) this.target;
                // Toolbar.c_2.a runs only when invoking f yields true; otherwise the click does
                // nothing.
                if (((Boolean) originView.f.invoke()).booleanValue()) {
                    Toolbar.c_2.a(originView.getToolbar$browser_toolbar_release());
                    return;
                }
                return;
            case 2:
                z0_2.g((z0_2) this.target, view);
                return;
            case 3:
                ((Toolbar.b_2) this.target).g.invoke();
                return;
            case 4:
                Function0<Unit> callback = ((AwesomeBar.Suggestion) this.target).j;
                // The suggestion's callback is optional; a null one makes the click a no-op.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 5:
                ((InfoDialogFragment) this.target).dismiss();
                return;
            default:
                // The activity is opened through ActivityUtils first, and the dialog is dismissed
                // afterwards in every case.
                SettingsDialog settingsDialog = (SettingsDialog) this.target;
                ActivityUtils.open(settingsDialog.activity);
                settingsDialog.dismiss();
                return;
        }
    }
}
