package app.functions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.helpers.ComposeUtils;

import core.Unit;

import lambdas.Function2;

import listitems.ListItemLayout;

/**
 * Calls ListComposables.listItem with the captured index, width, layout, marker and content.
 */
public final class StyledTextComposable implements Function2 {
    public final int index;
    public final float width;
    public final ListItemLayout layout;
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
        androidx.compose.runtime.b_2 composer = (androidx.compose.runtime.b_2) obj;
        ((Integer) obj2).getClass();
        int itemIndex = this.index;
        float f = this.width;
        ListItemLayout itemLayout = this.layout;
        // The flags come from a fixed constant and not from any captured value, so every call
        // passes the same flags.
        int changedFlags = ComposeUtils.updateChangedFlags(27649);
        ComposableLambdaImpl markerContent = this.marker;
        ComposableLambdaImpl itemContent = this.content;
        ListComposables.listItem(itemIndex, f, itemLayout, markerContent, itemContent, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
