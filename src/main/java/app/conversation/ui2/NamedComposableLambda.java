/*
 * Composable wrapper that forwards a title, a subtitle and a composable content lambda to
 * SearchResultComponents.linkItem each time it is invoked.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NamedComposableLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final ComposableLambdaImpl content;
    public final int changed;

    public NamedComposableLambda(String title, String subtitle, ComposableLambdaImpl content, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).getClass();
        // The ComposableLambdaImpl is passed as a Function2, and the cast succeeds only because it
        // implements that interface. The stored changed flags get bit 1 set, so 8 becomes 9.
        SearchResultComponents.INSTANCE.linkItem(this.title, this.subtitle, (Function2) this.content, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
