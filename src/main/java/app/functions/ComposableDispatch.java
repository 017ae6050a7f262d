/*
 * Implements a two-argument composable callback that renders one of three composables with the
 * argument stored at construction. The Composer comes in as the first argument. The second
 * argument, an int, is read but not used, so every call passes the same fixed changed flags.
 */
package app.functions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import app.conversation.ui2.SearchResultComponents;
import app.conversation.ui2.TypingIndicator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDispatch implements Function2 {
    /**
     * Selects the composable to render: 0 is Render, 1 is TypingDots, and any other value is
     * GoogleSearchLink.
     */
    public final int mode;
    /**
     * Its runtime type must match the mode: a ComposableLambdaImpl for 0, a Modifier for 1, and a
     * String otherwise.
     */
    public final Object argument;

    public ComposableDispatch(int i, int i2, Object obj) {
        this.mode = i2;
        this.argument = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                SimpleComposables.Render((ComposableLambdaImpl) this.argument, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                TypingIndicator.TypingDots((Modifier) this.argument, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // Passes flag value 1 instead of the 7 used by the other two modes.
                SearchResultComponents.GoogleSearchLink((String) this.argument, composer3, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
