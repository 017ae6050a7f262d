/*
 * Kind-selected action on a HomeMenu. Kind 0 turns desktop mode off, reports DesktopModeOff
 * through onItemSelected and returns Unit, while any other kind only returns the Boolean negation
 * of isPrivateMode.
 */
package app.home.ui;

import com.talvono.browser.oversea.home.HomeMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeToggleAction implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public HomeToggleAction(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                HomeMenu homeState = this.homeState;
                homeState.isDesktopMode = false;
                ((Function1) homeState.onItemSelected).invoke(HomeMenu.Item.DesktopModeOff.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                // True when private mode is off; nothing is written.
                return !this.homeState.isPrivateMode;
            }
        }
    }
}
