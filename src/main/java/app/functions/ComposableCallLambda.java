/*
 * Re-invokes LayoutSection.Content with a captured state, modifier and two click callbacks, so
 * that Compose can run the same content again when its scope is recomposed.
 */
package app.functions;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallLambda implements Function2 {
    public final int $$changed;
    public final Modifier $modifier;
    public final ComposableState $state;
    public final Function1 $tryAGifCollectionClicked;
    public final Function1 $tryGifClicked;

    public ComposableCallLambda(ComposableState composableState, Modifier modifier, Function1 function1, Function1 function12, int i) {
        this.$state = composableState;
        this.$modifier = modifier;
        this.$tryAGifCollectionClicked = function1;
        this.$tryGifClicked = function12;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The captured $$changed flags are ORed with 1 and passed through updateChangedFlags. The
        // content therefore receives adjusted flags rather than the raw value stored at
        // construction.
        LayoutSection.Content(this.$state, this.$modifier, this.$tryAGifCollectionClicked, this.$tryGifClicked, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
