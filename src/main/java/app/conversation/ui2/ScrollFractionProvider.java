package app.conversation.ui2;

import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.MutableIntState;

import kotlin.jvm.functions.Function0;

/**
 * Returns the scroll position as a Float in the range [0, totalSize - endOffset] on each call.
 */
public final class ScrollFractionProvider implements Function0 {

    public final LazyListState listState;

    public final int totalSize;

    public final float startOffset;

    public final float endOffset;

    public final MutableIntState sizeState;

    public ScrollFractionProvider(LazyListState lazyListState, int totalSize, float f, float f2, MutableIntState scrollProvider) {
        this.listState = lazyListState;
        this.totalSize = totalSize;
        this.startOffset = f;
        this.endOffset = f2;
        this.sizeState = scrollProvider;
    }

    @Override
    public final Object invoke() {
        LazyListState listState = this.listState;
        // The float division does not throw when f() is 0. It yields infinity, or NaN for 0/0, and
        // a NaN would pass through the clamp, so zero divisors give a term of 0.
        int itemCount = listState.getLayoutInfo().getTotalItemsCount();
        float indexFraction = itemCount == 0 ? 0.0f : (float) listState.getFirstVisibleItemIndex() / itemCount;
        int size = this.sizeState.getIntValue();
        float offsetFraction = size == 0 ? 0.0f : (float) listState.getFirstVisibleItemScrollOffset() / size;
        // Example: h() 50, range 200, total 400, indexFraction 0.25, startOffset 20 give 100 + 100
        // - 20 = 180. With endOffset 40 the upper bound is 360, so the result is 180.
        float total = this.totalSize;
        // Scroll position scaled to the total size, clamped to [0, total - endOffset]
        return Float.valueOf(Math.min(Math.max(0.0f, offsetFraction * total + indexFraction * total - this.startOffset), total - this.endOffset));
    }
}
