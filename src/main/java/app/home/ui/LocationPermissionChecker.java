/*
 * Boolean-valued check bound to a HomeMenu, with two modes chosen by kind. Kind 0 returns true
 * when desktop mode is off. Any other kind resolves a toggle mode for the menu's context and
 * returns true when that mode is not On.
 */
package app.home.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.talvono.browser.oversea.home.HomeMenu;

import app.mode.ToggleMode;
import app.support.ContextStringHelper;

import kotlin.jvm.functions.Function0;

public final class LocationPermissionChecker implements Function0 {
    public final int kind;
    public final HomeMenu homeState;

    public LocationPermissionChecker(HomeMenu homeState, int kind) {
        this.kind = kind;
        this.homeState = homeState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return !this.homeState.isDesktopMode;
            }
            default: {
                Context context = this.homeState.context;
                // A null context throws here, before any preference is read.
                Intrinsics.checkNotNullParameter(context, "context");
                // Example: with neither forced preference set and isOnByDefault false, the mode
                // resolves to Off and the result is true; a forced-on preference gives false
                // whatever the default.
                boolean flag = ContextStringHelper.isOnByDefault(context);
                // An explicit preference wins; otherwise the default flag decides
                return !Intrinsics.areEqual(ContextStringHelper.preferences(context).isForcedOn() ? ToggleMode.On.INSTANCE : ContextStringHelper.preferences(context).isForcedOff() ? ToggleMode.Off.INSTANCE : flag ? ToggleMode.On.INSTANCE : ToggleMode.Off.INSTANCE, ToggleMode.On.INSTANCE);
            }
        }
    }
}
