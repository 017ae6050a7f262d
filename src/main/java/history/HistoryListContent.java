/*
 * Fills a lazy column with history entries grouped by date. For each entry of the map held in
 * groupsState it adds one header item built from the context and that group's list, then one item
 * per list element. Items are keyed by conversation id through SelectionModeFunction kind 0 and
 * rendered by HistoryItemLambda with the shared selected, selection and mode states plus the click
 * callback. Groups are laid out in the map's iteration order, so that order fixes the order of
 * date sections on screen.
 */
package history;

import app.helpers.MutableStateHolder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.content.Context;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.talvono.ai.feature.history.DateHeader;
import com.talvono.ai.feature.history.HistoryContentTypeLambda;
import com.talvono.ai.feature.history.HistoryItemLambda;
import com.talvono.ai.feature.history.HistoryKeyLambda;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lazylist.LazyListScope;

public final class HistoryListContent implements Function1 {
    public final Context context;
    public final MutableStateHolder modeState;
    public final Function1 onItemClick;
    public final MutableStateHolder selectedState;
    public final MutableStateHolder selectionState;
    public final MutableStateHolder groupsState;

    public HistoryListContent(MutableStateHolder groupsState, Context context, MutableStateHolder selectedState, Function1 onItemClick, MutableStateHolder selectionState, MutableStateHolder modeState) {
        this.groupsState = groupsState;
        this.context = context;
        this.selectedState = selectedState;
        this.onItemClick = onItemClick;
        this.selectionState = selectionState;
        this.modeState = modeState;
    }

    @Override // functions.Function1
    public final Object invoke(Object scope) {
        LazyListScope lazyListScope = (LazyListScope) scope;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        MutableStateHolder groups = this.groupsState;
        // Each map value is the list of conversations for one date group; the key is not read
        // here.
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) groups.getValue()).entrySet()) {
            List list = (List) entry.getValue();
            Context context = this.context;
            lazyListScope.item(new ComposableLambdaImpl(485111670, true, new DateHeader(context, list)));
            // Kind 0 maps (index, item) to the conversation's id, giving each row a key that stays
            // with the item when rows move.
            SelectionModeFunction keyFunction = new SelectionModeFunction(0);
            int size = list.size();
            HistoryKeyLambda keyLambda = new HistoryKeyLambda(keyFunction, list);
            HistoryContentTypeLambda contentTypeLambda = new HistoryContentTypeLambda(list);
            HistoryItemLambda itemLambda = new HistoryItemLambda(list, this.selectedState, this.onItemClick, groups, this.selectionState, this.modeState);
            // Adds size rows for this group; an empty list still leaves its header in place with
            // no rows under it.
            lazyListScope.items(size, keyLambda, contentTypeLambda, new ComposableLambdaImpl(-1091073711, true, itemLambda));
        }
        return Unit.INSTANCE;
    }
}
