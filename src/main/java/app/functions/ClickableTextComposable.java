package app.functions;

import app.helpers.ComposeUtils;

import core.Unit;

import lambdas.Function1;
import lambdas.Function2;

/**
 * Calls TextComposables.text again with the captured text, modifier, layout callback, overflow,
 * softWrap and maxLines, in that order.
 */
public final class ClickableTextComposable implements Function2 {
    public final RichTextScope scope;
    public final String text;
    public final androidx.compose.ui.b_2.a_2 modifier;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int changed;

    public ClickableTextComposable(RichTextScope scope, String text, androidx.compose.ui.b_2.a_2 modifier, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int changed) {
        this.scope = scope;
        this.text = text;
        this.modifier = modifier;
        this.onTextLayout = onTextLayout;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.b_2 composer = (androidx.compose.runtime.b_2) obj;
        ((Integer) obj2).getClass();
        RichTextScope richTextScope = this.scope;
        String str = this.text;
        androidx.compose.ui.b_2.a_2 textModifier = this.modifier;
        Function1 function1 = this.onTextLayout;
        int textOverflow = this.overflow;
        boolean z = this.softWrap;
        int lines = this.maxLines;
        // The lowest bit of the captured flags is set before updateChangedFlags. No defaults mask
        // is passed, so every argument is used as given.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        TextComposables.text(richTextScope, str, textModifier, function1, textOverflow, z, lines, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
