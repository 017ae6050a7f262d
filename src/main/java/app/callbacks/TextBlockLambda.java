/*
 * Composable callback that renders MessageComponents.TextBlock from the label, description and
 * modifier captured at construction; the composer arrives as the first argument and the second is
 * only cast.
 */
package app.callbacks;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextBlockLambda implements Function2 {
    public final String description;
    public final androidx.compose.ui.Modifier modifier;
    public final String label;

    public TextBlockLambda(String label, String description, androidx.compose.ui.Modifier modifier,
                           int kind) {
        this.label = label;
        this.description = description;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        ((Integer) changed).getClass();

        // The caller's changed flags are not forwarded; a fixed 3457 goes through
        // updateChangedFlags instead.
        MessageComponents.TextBlock(label, description, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(3457));
        return Unit.INSTANCE;
    }
}
