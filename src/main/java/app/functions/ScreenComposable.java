/*
 * Implements a composable two-argument callback that renders a rich-text code block with the
 * scope, enabled flag and content captured at construction. The int passed by the composer is
 * ignored, and the stored changed value, with bit 0 set, goes through updateChangedFlags.
 */
package app.functions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import com.halilibo.richtext.ui.CodeBlock_androidKt;
import com.halilibo.richtext.ui.RichTextScope;

public final class ScreenComposable implements Function2 {
    public final RichTextScope scope;
    public final boolean enabled;
    /**
     * Cast to Function4 when passed to CodeBlockLayout, so it must hold a lambda of four
     * parameters.
     */
    public final ComposableLambdaImpl content;
    public final int changed;

    public ScreenComposable(RichTextScope scope, boolean enabled, ComposableLambdaImpl content, int changed) {
        this.scope = scope;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl composableLambdaImpl = this.content;
        CodeBlock_androidKt.CodeBlockLayout(this.scope, this.enabled, (Function4) composableLambdaImpl, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
