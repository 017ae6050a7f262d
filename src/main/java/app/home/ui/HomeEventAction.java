/*
 * Deferred menu command bound to a HomeMenu. The kind chosen at construction decides what invoke
 * does: kind 0 reports the font-size item, and any other kind turns private mode on and then
 * reports that item. Both paths go through the menu's onItemSelected callback.
 */
package app.home.ui;

import com.talvono.browser.oversea.home.HomeMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeEventAction implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public HomeEventAction(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ((Function1) this.homeState.onItemSelected).invoke(HomeMenu.Item.FontSize.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                HomeMenu homeState = this.homeState;
                // The flag is set before the callback runs, so a listener that reads the menu
                // already sees private mode on.
                homeState.isPrivateMode = true;
                ((Function1) homeState.onItemSelected).invoke(HomeMenu.Item.PrivateModeOn.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
