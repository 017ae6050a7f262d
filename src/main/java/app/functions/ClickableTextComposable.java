/*
 * Re-invokes TextComposables.text with a fixed set of captured arguments each time Compose calls
 * it with a Composer, so the runtime can redraw that one text call by itself. The constructor
 * stores every argument. invoke reads them back in the same order, adds the force bit to the
 * changed mask and returns Unit. The Integer argument is only unboxed and its value is unused.
 */
package app.functions;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClickableTextComposable implements Function2 {
    public final RichTextScope scope;
    public final String text;
    public final androidx.compose.ui.Modifier.Companion modifier;
    public final Function1 onTextLayout;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int changed;

    public ClickableTextComposable(RichTextScope scope, String text, androidx.compose.ui.Modifier.Companion modifier, Function1 onTextLayout, int overflow, boolean softWrap, int maxLines, int changed) {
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
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        RichTextScope richTextScope = this.scope;
        String str = this.text;
        androidx.compose.ui.Modifier.Companion textModifier = this.modifier;
        Function1 function1 = this.onTextLayout;
        int textOverflow = this.overflow;
        boolean z = this.softWrap;
        int lines = this.maxLines;
        // OR-ing in 1 sets bit 0 of the changed mask, which Compose reads as a forced
        // recomposition. updateChangedFlags then adjusts the remaining bits for the new call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextComposables.text(richTextScope, str, textModifier, function1, textOverflow, z, lines, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
