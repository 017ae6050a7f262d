/*
 * Populates a LazyColumn from paged messages, with one entry per item in pagingItems. Each row is
 * rendered by MessageItemsContent, which receives every stored field unchanged. Keys come from
 * each message's id, so a row keeps its state when items shift. Content types come from the
 * participant's id, so rows for the same participant share a type for composition reuse. The item
 * count, the keys and the row content all read the same pagingItems, which keeps them in step.
 */
package app.conversation.ui2;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.graphics.painter.Painter;

import app.analytics.EventLogger;
import com.talvono.ai.core.database.model.MessageEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import androidx.paging.compose.LazyPagingItems;

public final class LazyColumnBuilderLambda implements Function1 {

    /**
     * Read three ways here: for the count, for the key helper and for the content-type helper.
     */
    public final LazyPagingItems pagingItems;

    public final Painter painter;

    public final EventLogger uiState;

    public final Function1 onItemClick;

    public final Function1 onLongClick;

    public final Function1 onEdit;

    public final Function2 headerContent;

    public final Function1 onLoaded;

    public final Function2 footerContent;

    public final Function1 onScroll;

    public LazyColumnBuilderLambda(LazyPagingItems pagingItems, Painter painter, EventLogger uiState, Function1 onItemClick, Function1 onLongClick, Function1 onEdit, Function2 headerContent, Function1 onLoaded, Function2 footerContent, Function1 onScroll) {
        this.pagingItems = pagingItems;
        this.painter = painter;
        this.uiState = uiState;
        this.onItemClick = onItemClick;
        this.onLongClick = onLongClick;
        this.onEdit = onEdit;
        this.headerContent = headerContent;
        this.onLoaded = onLoaded;
        this.footerContent = footerContent;
        this.onScroll = onScroll;
    }

    @Override
    public final Object invoke(Object obj) {
        LazyListScope lazyListScope = (LazyListScope) obj;
        Intrinsics.checkNotNullParameter(lazyListScope, "$this$LazyColumn");
        LazyPagingItems pagingItems = this.pagingItems;
        int itemCount = pagingItems.getItemCount();
        // The paging itemKey helper calls this lambda only for loaded items. Ids must be unique
        // within the list, because a lazy list rejects duplicate keys.
        Function1 key = androidx.paging.compose.LazyFoundationExtensionsKt.itemKey(pagingItems, (Function1<MessageEntity, Object>) it -> it.getId());
        Function1 contentType = androidx.paging.compose.LazyFoundationExtensionsKt.itemContentType(pagingItems, (Function1<MessageEntity, Object>) it -> it.getParticipant().id);
        Function2 footerContent = this.footerContent;
        Function1 onScroll = this.onScroll;
        Painter painter = this.painter;
        EventLogger uiState = this.uiState;
        Function1 onItemClick = this.onItemClick;
        Function1 onLongClick = this.onLongClick;
        Function1 onEdit = this.onEdit;
        Function2 headerContent = this.headerContent;
        Function1 onLoaded = this.onLoaded;
        MessageItemsContent itemContent = new MessageItemsContent(pagingItems, painter, uiState, onItemClick, onLongClick, onEdit, headerContent, onLoaded, footerContent, onScroll);
        // The row content is wrapped as a tracked composable lambda that takes the four per-item
        // arguments, and the integer is its fixed group key.
        lazyListScope.items(itemCount, key, contentType, (kotlin.jvm.functions.Function4) new ComposableLambdaImpl(-1012088077, true, itemContent));
        return Unit.INSTANCE;
    }
}
