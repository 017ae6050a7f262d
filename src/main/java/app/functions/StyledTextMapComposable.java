package app.functions;

import java.util.Map;

import app.helpers.ComposeUtils;

import core.Unit;

import lambdas.Function1;
import lambdas.Function2;

/**
 * Calls TextComposables.annotatedText again with the captured annotated text, modifier, layout
 * callback and inline content.
 */
public final class StyledTextMapComposable implements Function2 {
    public final RichTextScope scope;
    public final androidx.compose.ui.text.a_2 text;
    public final androidx.compose.ui.b_2.a_2 modifier;
    public final Function1 onTextLayout;
    /**
     * Stored as Object, but the constructor only accepts a Map, so the cast back to Map in invoke
     * holds.
     */
    public final Object inlineContent;
    public final int changed;
    public final int defaults;

    public StyledTextMapComposable(RichTextScope scope, androidx.compose.ui.text.a_2 text, androidx.compose.ui.b_2.a_2 modifier, Function1 onTextLayout, Map inlineContent, int changed, int defaults) {
        this.scope = scope;
        this.text = text;
        this.modifier = modifier;
        this.onTextLayout = onTextLayout;
        this.inlineContent = inlineContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.b_2 composer = (androidx.compose.runtime.b_2) obj;
        ((Integer) obj2).getClass();
        RichTextScope richTextScope = this.scope;
        androidx.compose.ui.text.a_2 annotatedText = this.text;
        androidx.compose.ui.b_2.a_2 textModifier = this.modifier;
        Function1 function1 = this.onTextLayout;
        Object map = this.inlineContent;
        // The lowest bit of the captured flags is set. The defaults are passed unchanged.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        int defaultFlags = this.defaults;
        TextComposables.annotatedText(richTextScope, annotatedText, textModifier, function1, (Map) map, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
