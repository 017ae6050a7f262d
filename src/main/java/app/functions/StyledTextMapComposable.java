/*
 * Replays TextComposables.annotatedText with a captured scope, annotated string, modifier, layout
 * callback and inline content map each time Compose invokes it. The changed mask gets bit 0 set
 * before updateChangedFlags, while defaults is forwarded as stored.
 */
package app.functions;

import java.util.Map;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledTextMapComposable implements Function2 {
    public final RichTextScope scope;
    public final androidx.compose.ui.text.AnnotatedString text;
    public final androidx.compose.ui.Modifier.Companion modifier;
    /**
     * Forwarded to annotatedText untouched; this class never calls it itself.
     */
    public final Function1 onTextLayout;
    /**
     * Typed as Object but set only from the constructor's Map parameter, so the cast back to Map
     * in invoke holds. A null map passes through the cast as null.
     */
    public final Object inlineContent;
    public final int changed;
    public final int defaults;

    public StyledTextMapComposable(RichTextScope scope, androidx.compose.ui.text.AnnotatedString text, androidx.compose.ui.Modifier.Companion modifier, Function1 onTextLayout, Map inlineContent, int changed, int defaults) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        RichTextScope richTextScope = this.scope;
        androidx.compose.ui.text.AnnotatedString annotatedText = this.text;
        androidx.compose.ui.Modifier.Companion textModifier = this.modifier;
        Function1 function1 = this.onTextLayout;
        Object map = this.inlineContent;
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int defaultFlags = this.defaults;
        TextComposables.annotatedText(richTextScope, annotatedText, textModifier, function1, (Map) map, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
