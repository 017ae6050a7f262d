/*
 * Re-calls ListComposables.listItem with a captured index, float width, layout, and marker and
 * content lambdas each time Compose invokes it; the Integer argument is unboxed and ignored.
 */
package app.functions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import listitems.ListItemLayout;

public final class StyledTextComposable implements Function2 {
    public final int index;
    public final float width;
    public final ListItemLayout layout;
    /**
     * Both lambdas go to listItem as ComposableLambdaImpl without a cast, in marker-then-content
     * order.
     */
    public final ComposableLambdaImpl marker;
    public final ComposableLambdaImpl content;

    public StyledTextComposable(int index, float width, ListItemLayout layout, ComposableLambdaImpl marker, ComposableLambdaImpl content, int changed) {
        this.index = index;
        this.width = width;
        this.layout = layout;
        this.marker = marker;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        int itemIndex = this.index;
        float f = this.width;
        ListItemLayout itemLayout = this.layout;
        // The mask is the constant 27649 rather than a constructor value, so every replay sends
        // listItem the same flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(27649);
        ComposableLambdaImpl markerContent = this.marker;
        ComposableLambdaImpl itemContent = this.content;
        ListComposables.listItem(itemIndex, f, itemLayout, markerContent, itemContent, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
