/*
 * A Function2 whose behavior is fixed by the constructor that ran: the store, fragment and intent
 * constructor sets id 0, and the array and function constructor sets id 1. Case 0 treats its
 * arguments as a request and a tab id, looks up that tab in the browser state and records
 * analytics from the search store's current state. Case 1 forwards a Composer to ValueProviders
 * together with the stored values and content function.
 */
package app.browser.callbacks4;

import app.helpers.ChangedFlags;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import android.content.Intent;

import androidx.compose.runtime.Composer;

import com.talvono.browser.oversea.browser.BaseBrowserFragment;

import composables.ValueProviders;

import ext.BookmarkFolderHelper;

import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.lib.state.Store;

import requests.Request;

import mozilla.components.browser.state.state.BrowserState;
import mozilla.components.browser.state.state.CustomTabSessionState;
import mozilla.components.browser.state.state.TabSessionState;

import selectors.SessionQueries;

import search.SearchDialogs;

public final class ComposeRunner implements Function2 {
    public final int id;
    public final Object callBacks2;
    public final Object callBacks3;

    public ComposeRunner(BrowserStore browserStore, BaseBrowserFragment baseBrowserFragment, Intent intent) {
        this.id = 0;
        this.callBacks2 = browserStore;
        this.callBacks3 = baseBrowserFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (id) {
            case 0:
                Store store = (BrowserStore) callBacks2;
                BaseBrowserFragment baseBrowserFragment = (BaseBrowserFragment) callBacks3;
                Request request = (Request) obj;
                String str = (String) obj2;
                Intrinsics.checkNotNullParameter(request, "request");
                Intrinsics.checkNotNullParameter(str, "tabId");
                // findSession may return null when no tab has this id; the tracking call below
                // then receives a null id.
                TabSessionState tabSession = SessionQueries.findSession((BrowserState) store.d, str);
                SearchDialogs.ContextState contextState = (SearchDialogs.ContextState) BookmarkFolderHelper.getComponents(baseBrowserFragment).getSearchComponents().getStore().stateFlow.getValue();
                // Custom tab sessions take a separate tracking call with different arguments.
                if (tabSession instanceof CustomTabSessionState) {
                    SearchDialogs.SearchRequestListener.AnalyticsTracker.track(contextState, null, null, null, 6);
                    throw null;
                }
                SearchDialogs.SearchRequestListener.AnalyticsTracker.track(contextState, null, null, tabSession != null ? tabSession.getId() : null, 2);
                throw null;
            // The getClass call on the boxed Integer forces a NullPointerException if the second
            // argument is null.
            default:
                ((Integer) obj2).getClass();
                int changedFlags = ChangedFlags.update(1);
                ValueProviders.provide((Object[]) callBacks2, (Function2) callBacks3, (Composer) obj, changedFlags);
                return Unit.INSTANCE;
        }
    }

    public ComposeRunner(Object[] objArr, Function2 function2, int i) {
        this.id = 1;
        this.callBacks2 = objArr;
        this.callBacks3 = function2;
    }
}
