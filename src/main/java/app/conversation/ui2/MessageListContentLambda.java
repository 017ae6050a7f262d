/*
 * Recomposes the Messages list composable with all eleven stored values: the logger, paging items,
 * list state, header, item click, footer, empty content, the retry, loaded and refresh callbacks,
 * and the modifier. It is called with a Composer and a boxed int, ignores the int's value, and
 * appends a literal 0 after the flags.
 */
package app.conversation.ui2;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.analytics.EventLogger;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.talvono.ai.feature.conversation.ui.message.MessageListKtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.paging.compose.LazyPagingItems;

public final class MessageListContentLambda implements Function2 {

    public final EventLogger uiState;

    /**
     * Handed to Messages as is; this class reads no item from it.
     */
    public final LazyPagingItems pagingItems;

    public final LazyListState listState;

    public final Function2 header;

    public final Function1 onItemClick;

    public final Function2 footer;

    public final Function2 emptyContent;

    public final Function0 onRetry;

    public final Function1 onLoaded;

    public final Function0 onRefresh;

    public final Modifier modifier;

    public MessageListContentLambda(EventLogger uiState, LazyPagingItems pagingItems, LazyListState listState, Function2 header,
            Function1 onItemClick, Function2 footer, Function2 emptyContent, Function0 onRetry, Function1 onLoaded, Function0 onRefresh,
            Modifier modifier, int i) {
        this.uiState = uiState;
        this.pagingItems = pagingItems;
        this.listState = listState;
        this.header = header;
        this.onItemClick = onItemClick;
        this.footer = footer;
        this.emptyContent = emptyContent;
        this.onRetry = onRetry;
        this.onLoaded = onLoaded;
        this.onRefresh = onRefresh;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Fixed changed flags; the constructor's int is not used
        int flags = RecomposeScopeImplKt.updateChangedFlags(100663361);
        Function2 header = this.header;
        Function0 onRefresh = this.onRefresh;
        Modifier modifier = this.modifier;
        // Arguments follow the field order exactly, and the trailing 0 is passed without
        // updateChangedFlags.
        MessageListKtKt.Messages(this.uiState, this.pagingItems, this.listState, header, this.onItemClick,
                this.footer, this.emptyContent, this.onRetry, this.onLoaded, onRefresh, modifier, composer, flags, 0);
        return Unit.INSTANCE;
    }
}
