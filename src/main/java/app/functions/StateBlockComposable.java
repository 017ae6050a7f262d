/*
 * Replays RichTextStyleKt.WithStyle with a captured scope, style and content whenever Compose
 * invokes it with a Composer, and returns Unit.
 */
package app.functions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.halilibo.richtext.ui.RichTextScope;
import com.halilibo.richtext.ui.RichTextStyle;
import com.halilibo.richtext.ui.RichTextStyleKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StateBlockComposable implements Function2 {
    public final RichTextScope scope;
    /**
     * Final, so every replay applies the same style to the content.
     */
    public final RichTextStyle style;
    public final ComposableLambdaImpl content;

    public StateBlockComposable(RichTextScope scope, RichTextStyle style, ComposableLambdaImpl content, int changed) {
        this.scope = scope;
        this.style = style;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        RichTextScope richTextScope = this.scope;
        RichTextStyle richTextStyle = this.style;
        // The mask comes from the constant 385 rather than from any field, so every replay passes
        // WithStyle the same flags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        ComposableLambdaImpl composableLambdaImpl = this.content;
        // The content is cast to Function3 because WithStyle takes it as a three-argument
        // function.
        RichTextStyleKt.WithStyle(richTextScope, richTextStyle, (Function3) composableLambdaImpl, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
