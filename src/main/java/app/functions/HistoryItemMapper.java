/*
 * A Function1 whose kind field picks one of ten small mappings used as callbacks. These are
 * numbered labels, extracting a URL from a history entry, calling an engine observer, formatting
 * or measuring a size, testing a view or a receive state, halving a float, narrowing a coroutine
 * element, and wrapping tab-tray items in an array. Each call depends only on its argument and
 * kind.
 */
package app.functions;

import android.view.View;
import kotlin.Unit;
import app.coroutines.CoroutineElement;
import app.helpers.ActionDispatcher;
import kotlin.jvm.functions.Function1;
import mozilla.components.concept.engine.manifest.Size;
import kotlin.jvm.internal.Intrinsics;
import com.talvono.ai.feature.conversation.utils.ReceiveState;
import com.talvono.browser.oversea.library.history.History;
import com.talvono.browser.oversea.tabstray.TabsTrayItemState;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.EngineView;

public final class HistoryItemMapper implements Function1 {
    public final int kind;

    public HistoryItemMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = null;
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                // Passes the index plus one and ")" to concatNumber, so index 2 is handed over as
                // 3.
                return ActionDispatcher.concatNumber(intValue + 1, ")");
            case 1:
                History selectedItem = (History) obj;
                Intrinsics.checkNotNullParameter(selectedItem, "selectedItem");
                // A Regular entry with a non-null url wins. Otherwise a Metadata entry's url is
                // returned. Any other History subtype, or a null url, yields null.
                History.Regular regular = selectedItem instanceof History.Regular ? (History.Regular) selectedItem : null;
                String str2 = regular != null ? regular.url : null;
                if (str2 != null) {
                    return str2;
                }
                History.Metadata metadata = selectedItem instanceof History.Metadata ? (History.Metadata) selectedItem : null;
                if (metadata != null) {
                    str = metadata.url;
                }
                return str;
            case 2:
                EngineSession.Observer observer = (EngineSession.Observer) obj;
                Intrinsics.checkNotNullParameter(observer, "$this$notifyObservers");
                // Calls x with false on the given observer and returns Unit.
                observer.x(false);
                return Unit.INSTANCE;
            case 3:
                Size dimensions = (Size) obj;
                Intrinsics.checkNotNullParameter(dimensions, "it");
                return dimensions.toString();
            case 4:
                Size dimensions2 = (Size) obj;
                Intrinsics.checkNotNullParameter(dimensions2, "size");
                // Smaller side of the size; for example, width 192 and height 128 give 128.
                return Integer.valueOf(Math.min(dimensions2.getWidth(), dimensions2.getHeight()));
            case 5:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                return Boolean.valueOf(view instanceof EngineView);
            case 6:
                ReceiveState receiveState = (ReceiveState) obj;
                // True unless the state is Receiving with content type "text". So a Receiving text
                // state gives false, while Receiving of another type, or any other state, gives
                // true.
                return Boolean.valueOf(!(receiveState instanceof ReceiveState.Receiving) || !Intrinsics.areEqual(((ReceiveState.Receiving) receiveState).content.getType(), "text"));
            case 7:
                // Halves the value; for example, 0.8 gives 0.4.
                return Float.valueOf(((Float) obj).floatValue() * 0.5f);
            case 8:
                kotlin.coroutines.CoroutineContext.Element element = (kotlin.coroutines.CoroutineContext.Element) obj;
                // Elements of any other type map to null.
                return element instanceof CoroutineElement ? (CoroutineElement) element : null;
            default:
                TabsTrayItemState tabsTrayItemState = (TabsTrayItemState) obj;
                Intrinsics.checkNotNullParameter(tabsTrayItemState, "state");
                // Wraps the items in a one-element array.
                return new Object[]{tabsTrayItemState.items};
        }
    }
}
