/*
 * Opens a fixed list of bookmark urls as tabs, then switches the browsing mode and notifies the
 * controller. The urls, controller and mode are captured at construction. Invoke walks the urls in
 * order and adds one tab per url through the controller's tab use cases. After the loop it calls
 * the mode manager and the onTabsOpened callback once.
 */
package com.talvono.browser.oversea.library.bookmarks;

import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

import mozilla.components.feature.tabs.TabsUseCases;

/**
 * Opens every bookmark url in a new tab of the given browsing mode.
 */
public final class OpenBookmarksInTabsAction implements Function1 {
    public final ArrayList<String> urls;

    public final DefaultBookmarkController controller;

    public final BrowsingMode browsingMode;

    public OpenBookmarksInTabsAction(ArrayList<String> urls, DefaultBookmarkController controller, BrowsingMode browsingMode) {
        this.urls = urls;
        this.controller = controller;
        this.browsingMode = browsingMode;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Boolean or the cast throws; the same value is forwarded to every
        // add-tab call.
        boolean newTab = (Boolean) o;
        for (String url : urls) {
            TabsUseCases useCases = controller.tabsUseCases;
            // A missing use-case object or add-tab use case skips that url silently, but the mode
            // switch and the callback below still run.
            if (useCases != null) {
                TabsUseCases.AddNewTabUseCase addTab = useCases.getAddTab();
                if (addTab != null) {
                    TabsUseCases.a_2.b(addTab, url, false, newTab, null, null, null, null, null, browsingMode == BrowsingMode.Private, null, 130042);
                }
            }
        }

        controller.activity.getBrowsingModeManager().setMode(BrowsingMode.Companion.fromBoolean(browsingMode == BrowsingMode.Private ? true : false));
        controller.onTabsOpened.invoke();
        return Unit.INSTANCE;
    }
}
