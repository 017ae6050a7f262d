/*
 * Menu action bound to a HomeMenu and a kind. Kind 0 only reports the Section item, while any
 * other kind first sets isSyncEnabled to false and then reports SyncDisabled; each goes through
 * the menu's onItemSelected callback.
 */
package app.home.ui;

import com.talvono.browser.oversea.home.HomeMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeFlagClearer implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public HomeFlagClearer(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((Function1) this.homeState.onItemSelected).invoke(HomeMenu.Item.Section.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // Clearing the flag before the callback lets the listener read the new state.
                HomeMenu homeState = this.homeState;
                homeState.isSyncEnabled = false;
                ((Function1) homeState.onItemSelected).invoke(HomeMenu.Item.SyncDisabled.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
