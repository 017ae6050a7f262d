/*
 * Sets one HomeMenu flag to true and then reports a matching item through onItemSelected, with the
 * kind picking which. Kind 0 sets isFirstRun and reports Spacer; any other kind sets isSyncEnabled
 * and reports Divider.
 */
package app.home.ui;

import com.talvono.browser.oversea.home.HomeMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeFlagSetter implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public HomeFlagSetter(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Each flag is written before its callback, so a listener that reads the menu sees
                // it already set.
                HomeMenu homeState = this.homeState;
                homeState.isFirstRun = true;
                ((Function1) homeState.onItemSelected).invoke(HomeMenu.Item.Spacer.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                HomeMenu homeState = this.homeState;
                homeState.isSyncEnabled = true;
                ((Function1) homeState.onItemSelected).invoke(HomeMenu.Item.Divider.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
