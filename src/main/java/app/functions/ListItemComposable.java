/*
 * Re-calls FormattedList with a captured scope, list type, item list, start index and item content
 * each time Compose invokes it with a Composer. It forwards two masks: changed gets bit 0 forced
 * on, while defaults goes through unchanged.
 */
package app.functions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

import com.halilibo.richtext.ui.FormattedListKt;
import com.halilibo.richtext.ui.ListType;
import com.halilibo.richtext.ui.RichTextScope;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ListItemComposable implements Function2 {
    public final RichTextScope scope;
    public final ListType listType;
    public final List items;
    public final int startIndex;
    /**
     * Kept as ComposableLambdaImpl and cast to Function4 at the call, matching the four-argument
     * item slot that FormattedList takes.
     */
    public final ComposableLambdaImpl itemContent;
    public final int changed;
    /**
     * Passed to FormattedList as its last argument with no update, unlike changed.
     */
    public final int defaults;

    public ListItemComposable(RichTextScope scope, ListType listType, List items, int startIndex, ComposableLambdaImpl itemContent, int changed, int defaults) {
        this.scope = scope;
        this.listType = listType;
        this.items = items;
        this.startIndex = startIndex;
        this.itemContent = itemContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        RichTextScope richTextScope = this.scope;
        // Setting bit 0 asks Compose to recompose FormattedList even when its inputs look
        // unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ListType type = this.listType;
        ComposableLambdaImpl composableLambdaImpl = this.itemContent;
        int defaultFlags = this.defaults;
        FormattedListKt.FormattedList(richTextScope, type, this.items, this.startIndex, (Function4) composableLambdaImpl, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
