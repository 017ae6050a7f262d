/*
 * Replays a HeadingKt.Heading call with the captured scope, level and content whenever Compose
 * invokes it with a Composer; the Integer argument is only unboxed and its value is unused.
 */
package app.functions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.halilibo.richtext.ui.HeadingKt;
import com.halilibo.richtext.ui.RichTextScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ContentBlockComposable implements Function2 {
    public final RichTextScope scope;
    public final int level;
    /**
     * Stored as ComposableLambdaImpl and cast to Function3 at the call, matching the
     * three-argument content parameter that Heading takes.
     */
    public final ComposableLambdaImpl content;
    public final int changed;

    public ContentBlockComposable(RichTextScope scope, int level, ComposableLambdaImpl content, int changed) {
        this.scope = scope;
        this.level = level;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        RichTextScope richTextScope = this.scope;
        int headingLevel = this.level;
        // Bit 0 is forced on so that the replayed Heading recomposes even if its inputs look
        // unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ComposableLambdaImpl composableLambdaImpl = this.content;
        HeadingKt.Heading(richTextScope, headingLevel, (Function3) composableLambdaImpl, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
