/*
 * Two-argument callback whose behaviour is fixed by the constructor used. The int constructor
 * selects kind 0, which treats the first argument as a Composer and calls
 * SearchResultComponents.divider. The no-argument constructor selects kind 1, which returns
 * whether the two arguments are equal.
 */
package app.conversation.ui2;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingLambda implements Function2 {
    public final int kind;

    public DelegatingLambda() {
        this.kind = 1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                SearchResultComponents.INSTANCE.divider(composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // Intrinsics.areEqual treats two nulls as equal and otherwise uses equals; the
                // result is returned as a boxed Boolean.
                return Intrinsics.areEqual(object, object2);
        }
    }

    public DelegatingLambda(int i) {
        this.kind = 0;
    }
}
