/*
 * Serves two unrelated one-argument functions picked by kind, and returns Unit in both. For kind 0
 * it fills a LazyColumn with one row per element of the List in items, using the inlined helper
 * classes for content type and row content, and hands extra and callback to every row. For any
 * other kind it treats items as a three-argument function. It calls that function with the preset
 * extra and callback followed by the incoming Action2.
 */
package app.conversation.ui2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.MutableIntState;

import com.talvono.ai.feature.conversation.ui.message.MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$1;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$3;
import com.talvono.ai.feature.conversation.ui.message.MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$4;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import actions.Action2;
import dispatch.ActionContext;

public final class LazyListContentLambda implements Function1 {

    public final int kind;

    /**
     * Holds a List for kind 0 and a Function3 for every other kind, so its meaning follows kind.
     */
    public final Object items;

    public final Object extra;

    public final Function1 callback;

    public LazyListContentLambda(Object items, Object extra, Function1 callback, int kind) {
        this.kind = kind;
        this.items = items;
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object param) {
        switch (kind) {
            case 0: {
                LazyListScope lazyListScope = (LazyListScope) param;
                Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
                MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$1 messageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$1 = MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$1.INSTANCE;
                // For kind 0, items must be a List and extra a MutableIntState. Any other type
                // fails with ClassCastException.
                List list = (List) this.items;
                MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$3 messageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$3 = new MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$3(messageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$1, list);
                MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$4 messageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$4 = new MessageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$4(list, (MutableIntState) this.extra, this.callback);
                // A null key makes the lazy list key rows by position, so a row's remembered state
                // stays with its index, not with its element, when the list is reordered.
                lazyListScope.items(list.size(), null, messageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$3, new ComposableLambdaImpl(-632812321, true, messageWeatherLocationKt$MessageWeatherLocation$lambda$19$lambda$18$$inlined$items$default$4));
                return Unit.INSTANCE;
            }

            default: {
                Action2 action = (Action2) param;
                // Kinds other than 0 need items to be a Function3 and extra an ActionContext. A
                // null action is rejected before the function is invoked.
                Intrinsics.checkNotNullParameter(action, "action");
                ((Function3) this.items).invoke((ActionContext) this.extra, this.callback, action);
                return Unit.INSTANCE;
            }
        }
    }
}
