/*
 * Zero-argument action over a HomeMenu with two behaviours picked by kind. Kind 0 clears text-only
 * mode, reports TextOnlyOff through onItemSelected and returns Unit. Any other kind returns a
 * Boolean instead, so callers must handle both result types.
 */
package app.home.ui;

import com.talvono.browser.oversea.home.HomeMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeFlagAction implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public HomeFlagAction(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                HomeMenu homeState = this.homeState;
                homeState.isTextOnly = false;
                ((Function1) homeState.onItemSelected).invoke(HomeMenu.Item.TextOnlyOff.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // True when sync is off; nothing on the menu is changed.
                return !this.homeState.isSyncEnabled;
            }
        }
    }
}
