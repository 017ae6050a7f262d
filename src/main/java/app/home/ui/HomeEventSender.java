/*
 * Deferred menu command over a HomeMenu whose kind, chosen at construction, selects the action.
 * Kind 0 switches desktop mode on and reports DesktopModeOn, and every other kind reports
 * ThemeToggle; both go through onItemSelected and return Unit.
 */
package app.home.ui;

import com.talvono.browser.oversea.home.HomeMenu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeEventSender implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public HomeEventSender(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                HomeMenu homeState = this.homeState;
                homeState.isDesktopMode = true;
                ((Function1) homeState.onItemSelected).invoke(HomeMenu.Item.DesktopModeOn.INSTANCE);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 lands here, so the theme toggle is the fallback for unknown
            // kinds.
            default: {
                ((Function1) this.homeState.onItemSelected).invoke(HomeMenu.Item.ThemeToggle.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
