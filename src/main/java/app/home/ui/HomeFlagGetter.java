/*
 * Kind-selected action on a HomeMenu. Kind 0 returns the Boolean negation of isFirstRun with no
 * side effects, and any other kind reports the Downloads item through onItemSelected and returns
 * Unit.
 */
package app.home.ui;

import com.talvono.browser.oversea.home.HomeMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeFlagGetter implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public HomeFlagGetter(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // True while isFirstRun is false.
                return !this.homeState.isFirstRun;
            }
            default: {
                ((Function1) this.homeState.onItemSelected).invoke(HomeMenu.Item.Downloads.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
