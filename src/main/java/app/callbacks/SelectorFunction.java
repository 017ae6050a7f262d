/*
 * Acts as a mode-selected single-argument function that extracts or derives a value from its
 * input. Its cases cover the selected item of chat state, a tab's reader state, a history item's
 * key, running an action, passing a list to HttpURLConnectionUploader.a, parsing an icon size,
 * narrowing to JSONObject, reading a preference value, returning a category unchanged, iterating a
 * page list, and copying a tab with a null reader state. Inputs are cast per mode, so a mismatched
 * input throws ClassCastException. Any mode above 10 takes the tab-copy branch.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

import buttons.Action;
import buttons.ActionItem;

import catalog.Category;

import chat.ChatState;

import com.talvono.browser.oversea.library.history.History;

import dimensions.IconSize;

import java.util.List;

import kotlin.Unit;

import mozilla.telemetry.glean.net.HttpURLConnectionUploader;

import org.json.JSONObject;

import pages.PageList;

import mozilla.components.browser.state.state.ReaderState;
import mozilla.components.browser.state.state.TabSessionState;

import settings.Preference;

public final class SelectorFunction implements lambdas.Function1 {

    public final int mode;

    public SelectorFunction(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (mode) {
            case 0:
                ChatState appState = (ChatState) arg;
                Intrinsics.checkNotNullParameter(appState, "it");
                return appState.info.selected;
            case 1:
                TabSessionState tab = (TabSessionState) arg;
                // Unlike the modes that call checkNotNullParameter, a null tab here returns null
                // instead of throwing.
                ReaderState readerState = tab != null ? tab.getReaderState() : null;
                ReaderState safeState = readerState;
                return safeState;
            case 2:
                History.Metadata selectedItem = (History.Metadata) arg;
                Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
                Object metadata = selectedItem.key;
                return metadata;
            case 3:
                Action button = (ActionItem) arg;
                Intrinsics.checkNotNullParameter(button, "it");
                // This mode is run for its side effect; the caller receives only Unit.
                button.run();
                return Unit.INSTANCE;
            case 4:
                List history = (List) arg;
                return HttpURLConnectionUploader.a(history);
            case 5:
                String json = (String) arg;
                Intrinsics.checkNotNull(json);
                // A null string is rejected before parsing; otherwise IconSize.Companion.parse
                // decides the result.
                return IconSize.Companion.parse(json);
            case 6:
                Object input = arg;
                Intrinsics.checkNotNullParameter(input, "it");
                // A non-JSONObject input becomes null rather than throwing, and a null input is
                // rejected by the check above.
                JSONObject castJson = input instanceof JSONObject ? (JSONObject) input : null;
                return castJson;
            case 7:
                String value = (String) arg;
                return Unit.INSTANCE;
            case 8:
                Preference preference = (Preference) arg;
                Intrinsics.checkNotNullParameter(preference, "it");
                Object value2 = preference.value();
                return value2;
            case 9:
                Category categories = (Category) arg;
                return categories;
            case 10:
                PageList pages = (PageList) arg;
                Intrinsics.checkNotNullParameter(pages, "it");
                return pages.iterator();
            default:
                TabSessionState currentTab = (TabSessionState) arg;
                Intrinsics.checkNotNullParameter(currentTab, "current");
                ReaderState noReaderState = null;
                // Same call shape as ResourceMapper mode 11, but with null in place of a copied
                // reader state.
                return TabSessionState.Copier.copy(currentTab, null, null, null, null, noReaderState, 447);
        }
    }
}
