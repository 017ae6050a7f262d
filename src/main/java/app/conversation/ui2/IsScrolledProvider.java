/*
 * Answers, as a boxed Boolean, whether a LazyListState has left its start. Any first visible index
 * above 0 counts; at index 0 the scroll offset must exceed threshold, so offset 12 with threshold
 * 10 gives true, while offset 10 gives false.
 */
package app.conversation.ui2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.jvm.functions.Function0;

public final class IsScrolledProvider implements Function0 {

    public final LazyListState listState;

    public final float threshold;

    public IsScrolledProvider(LazyListState listState, float threshold) {
        this.listState = listState;
        this.threshold = threshold;
    }

    @Override
    public final Object invoke() {
        return this.listState.getFirstVisibleItemIndex() != 0 || this.listState.getFirstVisibleItemScrollOffset() > threshold;
    }
}
