/*
 * Predicate over tabs that accepts private tabs, but only while filterInactive is false.
 */
package app.browser.callbacks4;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import mozilla.components.browser.state.state.TabSessionState;

public final class TabFilter implements Function1 {
    public final boolean filterInactive;

    public TabFilter(boolean z) {
        this.filterInactive = z;
    }

    @Override
    public final Object invoke(Object obj) {
        TabSessionState tabSession = (TabSessionState) obj;
        Intrinsics.checkNotNullParameter(tabSession, "it");
        // With filterInactive true every tab is rejected. With it false, a tab passes exactly when
        // its content is private.
        return Boolean.valueOf(!this.filterInactive && tabSession.getContent().getPrivate());
    }
}
